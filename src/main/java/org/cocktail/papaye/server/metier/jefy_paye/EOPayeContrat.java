package org.cocktail.papaye.server.metier.jefy_paye;

import java.math.BigDecimal;

public class EOPayeContrat {
	private final EOIndividu individu;
	private final EOStructure structure;
	private final BigDecimal montantMensuelRemu;
	private final BigDecimal numQuotRecrutement;
	private final boolean utiliserPlafondReduit;

	public EOPayeContrat(EOIndividu individu, EOStructure structure, BigDecimal montantMensuelRemu,
			BigDecimal numQuotRecrutement, boolean utiliserPlafondReduit) {
		this.individu = individu;
		this.structure = structure;
		this.montantMensuelRemu = montantMensuelRemu;
		this.numQuotRecrutement = numQuotRecrutement;
		this.utiliserPlafondReduit = utiliserPlafondReduit;
	}

	public EOIndividu individu() {
		return individu;
	}

	public EOStructure structure() {
		return structure;
	}

	/** Montant mensuel prevu par le contrat, null si aucun. */
	public BigDecimal montantMensuelRemu() {
		return montantMensuelRemu;
	}

	/** Quotite de recrutement, en pourcentage. */
	public BigDecimal numQuotRecrutement() {
		return numQuotRecrutement;
	}

	public boolean utiliserPlafondReduit() {
		return utiliserPlafondReduit;
	}

	/** Un temps partiel, de quotite definie et inferieure a 100, peut avoir le plafond reduit. */
	public boolean peutAvoirPlafondReduit() {
		return numQuotRecrutement != null && numQuotRecrutement.doubleValue() < 100;
	}
}
