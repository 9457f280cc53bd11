package org.cocktail.papaye.server.modele.jefy_paye;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;

/**
 * Parametre d'un code de paye (montant et/ou taux), en vigueur a partir de son mois de debut.
 */
public class PayeParam {
	private final EOPayeCode code;
	private final Integer moisDebut;
	private final BigDecimal pparMontant;
	private final BigDecimal pparTaux;

	public PayeParam(EOPayeCode code, Integer moisDebut, BigDecimal pparMontant, BigDecimal pparTaux) {
		this.code = code;
		this.moisDebut = moisDebut;
		this.pparMontant = pparMontant;
		this.pparTaux = pparTaux;
	}

	public EOPayeCode code() {
		return code;
	}

	/** Premier mois (aaaamm) ou le parametre s'applique. */
	public Integer moisDebut() {
		return moisDebut;
	}

	public BigDecimal pparMontant() {
		return pparMontant;
	}

	public BigDecimal pparTaux() {
		return pparTaux;
	}
}
