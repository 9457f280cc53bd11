/*
 * Computes the base gross pay of a contract and records it under code TRMTBASE. preparerParametres
 * first loads the hourly SMIC amount into a field. The monthly amount is the contract's own
 * amount, or SMIC × worked hours when none is set, prorated on days out of 30 and rounded. When a
 * reduced ceiling applies, a quotient against numQuotRecrutement is recorded with the pay. The
 * payslip preparation is then updated with the hourly amount and hours.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Classe destinee au calcul des salaires bruts des CES après prise en compte d'un éventuel plafonnement
 * 
 * 
 * @javabinding.component
 * 
 */
public class CES_TraitementBrut extends ModeleCalcul {
	private static String TAUX_HORAIRE_SMIC = "TXBRSMIC";

	/**
	 * Set by preparerParametres; calculer reads it afterwards for the fallback pay and the
	 * preparation update.
	 */
	private double montantHoraireSmic;

	public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
		try {
			super.calculer(meresDictionnaire);
			preparerParametres();
			
			double montantMensuelRemuneration = 0;
			double remuneration = 0;

			// Hours are required even when the contract gives an amount, since they feed the
			// preparation update.
			if (periode().pperNbHeure() == null || periode().pperNbHeure().doubleValue() == 0)
				throw new Exception("Papaye-Pour le contrat de " + contrat().individu().identite() + ", le nombre d'heures travaillées n'est pas défini");

			double nbreHeuresType = periode().pperNbHeure().doubleValue();
			// A contract amount takes precedence over the SMIC-based amount.
			Number montantRemunerationPrevu = contrat().montantMensuelRemu();
			if (montantRemunerationPrevu != null)
				montantMensuelRemuneration =  montantRemunerationPrevu.doubleValue();
			else
				montantMensuelRemuneration = montantHoraireSmic * nbreHeuresType;
			
			// Prorates on a 30-day month, e.g. 1500 for 15 days gives 750; null or 30 days leaves
			// the amount unchanged.
			if( periode().pperNbJour() != null){
				if( periode().pperNbJour().intValue()!= 30)
					montantMensuelRemuneration = (montantMensuelRemuneration *  periode().pperNbJour().doubleValue() ) / 30 ;
			}

			remuneration = new BigDecimal(montantMensuelRemuneration).setScale(2,BigDecimal.ROUND_HALF_DOWN).doubleValue();



				// Code de la remuneration de base
				EOPayeCode codeRepere = EOPayeCode.rechercherCode(editingContext(), "TRMTBASE");

				if (contrat().utiliserPlafondReduit() && contrat().peutAvoirPlafondReduit() ) {
					// Uses the unrounded amount, e.g. 750 × 100 / 50 = 1500.00; the capped amount
					// recorded is simply the rounded pay.
					double quotientPlafonnement = montantMensuelRemuneration * 100 / contrat().numQuotRecrutement().doubleValue();

					BigDecimal reduction = new BigDecimal(quotientPlafonnement).setScale(2,BigDecimal.ROUND_HALF_DOWN);
					BigDecimal montantPlafonne = new BigDecimal(remuneration).setScale(2, BigDecimal.ROUND_HALF_DOWN); 
	
					ajouterRemuneration(codeRepere, new BigDecimal(remuneration).setScale(2,BigDecimal.ROUND_HALF_DOWN),
							reduction,montantPlafonne);	
					}
				else
					ajouterRemuneration(codeRepere, new BigDecimal(remuneration).setScale(2,BigDecimal.ROUND_HALF_DOWN));
			
			// Mettre a jour le nombre d'heures payees
			if (nbreHeuresType > 0)
				mettreAJourPrepa(montantHoraireSmic, nbreHeuresType);
			
			return resultats();
		} catch (Exception e) {
			throw e;
		}

	}
	
	public void preparerParametres() throws Exception {
		EOPayeCode resultatCode = EOPayeCode.rechercherCode(editingContext(), TAUX_HORAIRE_SMIC);
		if (resultatCode == null)
			throw new Exception("Pour la classe : " + nomClasse() + ", le code " + TAUX_HORAIRE_SMIC + " n'est pas defini");

		PayeParam param;
		// When the treatment month differs from the period's month, the parameter of the treatment
		// month is used; otherwise the currently valid one is used.
		if (periode().moisTraitement() != periode().mois()) {
			param = resultatCode.parametrePourMois(periode().moisTraitement().moisCode());
		} else {
			param = resultatCode.parametreValide();
		}
		if (param == null) {
			throw new Exception("Pour la classe : " + nomClasse() + ", le parametre associe au code " + TAUX_HORAIRE_SMIC + " n'est pas defini");
		}

		montantHoraireSmic = param.pparMontant().doubleValue();
		// A zero amount is rejected, since it would make the fallback pay zero.
		if (montantHoraireSmic == 0) {
			throw new Exception("Pour la classe : " + nomClasse() + ", le parametre associe au code " + TAUX_HORAIRE_SMIC + " a une valeur nulle");
		}
	}
}
