package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Cotisation plafonnee d'un CES : seule la part de la base entre le seuil d'exoneration et le
 * plafond de securite sociale de chaque periode est cotisee.
 */
public abstract class CalculCotisationPlafonneeCES extends CalculCotisationCES {
	private double plafondSS;

	public void setPlafondSS(double plafondSS) {
		this.plafondSS = plafondSS;
	}

	public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette) throws Exception {
		super.effectuerCalcul(codeTaux, codeAssiette, new BigDecimal(Math.min(baseAssiette.doubleValue(), plafondSS * nbPeriodes())));
	}
}
