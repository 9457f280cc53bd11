package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Ircantec tranche B : seule la part de la base au-dessus du plafond de la tranche A (le montant
 * du parametre de son taux, par periode) est cotisee, signe conserve.
 */
public abstract class CalculIrcantecTrB extends CalculCotisationSimple {

	public void effectuerCalcul(String codeTaux, String codeAssiette, String codeTrancheA, BigDecimal baseAssiette) throws Exception {
		double trancheB = baseAssiette.abs().doubleValue() - parametreDefini(codeTrancheA, true).pparMontant().doubleValue() * nbPeriodes();
		if (trancheB > 0)
			calculerCotisation(codeTaux, codeAssiette, Math.signum(baseAssiette.doubleValue()) * trancheB, 1);
	}
}
