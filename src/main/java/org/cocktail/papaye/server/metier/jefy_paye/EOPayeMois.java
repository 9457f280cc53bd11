package org.cocktail.papaye.server.metier.jefy_paye;

/** Un mois de paye ; un seul objet par mois. */
public class EOPayeMois {
	private final Integer moisCode;

	public EOPayeMois(Integer moisCode) {
		this.moisCode = moisCode;
	}

	/** Le mois, aaaamm. */
	public Integer moisCode() {
		return moisCode;
	}
}
