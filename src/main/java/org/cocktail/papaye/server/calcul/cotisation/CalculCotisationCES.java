package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Cotisation d'un CES : seule la part de la base au-dessus du seuil d'exoneration de chaque
 * periode est cotisee.
 */
public abstract class CalculCotisationCES extends CalculCotisationSimple {
	private static String TAUX_HORAIRE_SMIC = "TXBRSMIC";
	private static String NB_HEURES_EXO_CES = "NBHEUCES";

	private double montantHoraireSmic;
	private double tauxSmic;
	private double nbHeuresMini;

	/**
	 * Charge le SMIC horaire, la part du SMIC (1 pour le SMIC entier) et le nombre d'heures
	 * exonerees. Leve une exception si l'un manque.
	 */
	public void preparerParametres() throws Exception {
		montantHoraireSmic = parametreDefini(TAUX_HORAIRE_SMIC, true).pparMontant().doubleValue();
		tauxSmic = parametreDefini(TAUX_HORAIRE_SMIC, false).pparTaux().doubleValue();
		nbHeuresMini = parametreDefini(NB_HEURES_EXO_CES, true).pparMontant().doubleValue();
	}

	public double montantHoraireSmic() {
		return montantHoraireSmic;
	}

	public double tauxSmic() {
		return tauxSmic;
	}

	public double nbHeuresMini() {
		return nbHeuresMini;
	}

	/** SMIC horaire x part du SMIC x heures exonerees, arrondi au centime ; zero avant preparerParametres. */
	public BigDecimal calculerSeuilExoneration() throws Exception {
		return new BigDecimal(montantHoraireSmic * tauxSmic * nbHeuresMini).setScale(2, BigDecimal.ROUND_HALF_DOWN);
	}

	public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette) throws Exception {
		double reste = baseAssiette.doubleValue() - calculerSeuilExoneration().doubleValue() * nbPeriodes();
		if (reste > 0)
			calculerCotisation(codeTaux, codeAssiette, reste, 1);
	}
}
