/*
 * Holds a contract's pay preparation. The monthly base is fixed at construction. The hourly rate
 * and the hours stay null until ModeleCalcul.mettreAJourPrepa sets them, and LanceurCalcul prints
 * them only once the rate is non-null.
 */
package org.cocktail.papaye.server.metier.jefy_paye;

import java.math.BigDecimal;

/** Preparation de la paye d'un contrat. */
public class EOPayePrepa {
	private final BigDecimal payeBssmois;
	/**
	 * Null until a calculation class sets it, so readers must allow for null.
	 */
	private BigDecimal payeTauxHoraire;
	private BigDecimal payeNbHeure;

	public EOPayePrepa(BigDecimal payeBssmois) {
		this.payeBssmois = payeBssmois;
	}

	/** La base mensuelle. */
	public BigDecimal payeBssmois() {
		return payeBssmois;
	}

	public BigDecimal payeTauxHoraire() {
		return payeTauxHoraire;
	}

	public void setPayeTauxHoraire(BigDecimal payeTauxHoraire) {
		this.payeTauxHoraire = payeTauxHoraire;
	}

	/** Le nombre d'heures payees. */
	public BigDecimal payeNbHeure() {
		return payeNbHeure;
	}

	public void setPayeNbHeure(BigDecimal payeNbHeure) {
		this.payeNbHeure = payeNbHeure;
	}
}
