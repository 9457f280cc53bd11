package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Cotisation Assedic : la base est limitee a quatre plafonds mensuels de securite sociale par
 * periode, signe conserve.
 */
public abstract class CalculCotisationAssedic extends CalculCotisationSimple {
	private static String PLAFOND_SS = "PLAFMSSS";

	public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette) throws Exception {
		double plafond = 4 * parametreDefini(PLAFOND_SS, true).pparMontant().doubleValue() * nbPeriodes();
		calculerCotisation(codeTaux, codeAssiette, limiter(baseAssiette.doubleValue(), plafond), 1);
	}
}
