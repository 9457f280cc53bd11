package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Cotisation plafonnee : la base est limitee au plafond de securite sociale de chaque periode,
 * signe conserve. Le plafond reste a zero tant que la sous-classe ne l'a pas fixe.
 */
public abstract class CalculCotisationPlafonnee extends CalculCotisationSimple {
	private double plafondSS;

	public double plafondSS() {
		return plafondSS;
	}

	public void setPlafondSS(double plafondSS) {
		this.plafondSS = plafondSS;
	}

	public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette) throws Exception {
		calculerCotisation(codeTaux, codeAssiette, limiter(baseAssiette.doubleValue(), plafondSS * nbPeriodes()), 1);
	}
}
