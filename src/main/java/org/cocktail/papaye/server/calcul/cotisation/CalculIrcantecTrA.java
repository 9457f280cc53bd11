package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Ircantec tranche A : la base est limitee au plafond de la tranche (le montant du parametre du
 * taux, par periode), moins la part de ce plafond deja utilisee, signe conserve.
 */
public abstract class CalculIrcantecTrA extends CalculCotisationSimple {

	public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette, BigDecimal dejaPlafonne) throws Exception {
		double plafond = parametreDefini(codeTaux, true).pparMontant().doubleValue() * nbPeriodes() - dejaPlafonne.doubleValue();
		calculerCotisation(codeTaux, codeAssiette, limiter(baseAssiette.doubleValue(), plafond), 1);
	}
}
