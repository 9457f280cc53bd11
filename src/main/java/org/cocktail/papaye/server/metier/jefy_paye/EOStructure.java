package org.cocktail.papaye.server.metier.jefy_paye;

public class EOStructure {
	private final String risqueAccidentTravail;
	private final String tauxAccidentTravail;

	public EOStructure(String risqueAccidentTravail, String tauxAccidentTravail) {
		this.risqueAccidentTravail = risqueAccidentTravail;
		this.tauxAccidentTravail = tauxAccidentTravail;
	}

	/** Le risque Accident du Travail declare, null si aucun. */
	public String risqueAccidentTravail() {
		return risqueAccidentTravail;
	}

	/** Le code du taux de ce risque, null s'il n'est pas connu. */
	public String tauxAccidentTravail() {
		return tauxAccidentTravail;
	}
}
