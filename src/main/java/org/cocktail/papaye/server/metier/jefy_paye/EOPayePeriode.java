/*
 * Immutable record of one paid period: its hours, its days, the month paid and the month the pay
 * is processed. LanceurCalcul builds one per periode.N group of keys, and lets periods with the
 * same month code share one EOPayeMois object. The calculation classes count these periods to
 * scale thresholds and ceilings.
 */
package org.cocktail.papaye.server.metier.jefy_paye;

import java.math.BigDecimal;

public class EOPayePeriode {
	private final BigDecimal pperNbHeure;
	private final BigDecimal pperNbJour;
	private final EOPayeMois mois;
	private final EOPayeMois moisTraitement;

	public EOPayePeriode(BigDecimal pperNbHeure, BigDecimal pperNbJour, EOPayeMois mois, EOPayeMois moisTraitement) {
		this.pperNbHeure = pperNbHeure;
		this.pperNbJour = pperNbJour;
		this.mois = mois;
		this.moisTraitement = moisTraitement;
	}

	public BigDecimal pperNbHeure() {
		return pperNbHeure;
	}

	public BigDecimal pperNbJour() {
		return pperNbJour;
	}

	/** Le mois paye. */
	public EOPayeMois mois() {
		return mois;
	}

	/** Le mois ou la paye est traitee. */
	public EOPayeMois moisTraitement() {
		return moisTraitement;
	}
}
