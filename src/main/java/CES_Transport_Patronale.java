/*
 * Computes the employer transport contribution on the part of the monthly base above an exemption
 * threshold. The threshold is the hourly SMIC amount × the NBHEUCES hours, counted once per
 * period. Each call reruns preparerParametres, which overwrites the threshold and percentage
 * fields. The rounded excess and the percentage are then handed to the parent's effectuerCalcul.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationTransport;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcule les cotisations patronales de transport pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation Transport patronale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Transport_Patronale extends CalculCotisationTransport {

	/**
	 * Read through parametrePourCode, while the SMIC and hours codes go through
	 * EOPayeCode.parametreValide.
	 */
	private static String POURCENT_TAUX = "TXTRCESP";
	private static String TAUX_ASSIETTE = "ASTRCESP";
	private static String TAUX_HORAIRE_SMIC = "TXBRSMIC";
	private static String NB_HEURES_EXO_CES = "NBHEUCES";

	/**
	 * Both fields are overwritten on every call, so no value carries over between contracts.
	 */
	private double pourcentTaux;
	private double seuilExoneration;

	public CES_Transport_Patronale() {
		super();
	}


	/**
	 * Calcule la cotisation Transport pour les CES sur la part de la base
	 * depassant le seuil d'exoneration.
	 * @throws Exception Une exception est leve si une valeur demandee n'a pas ete definie
	 */
	public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
		try {
			super.calculer(meresDictionnaire);
			
			preparerParametres();
			
			/** Si l'individu n'a pas ete exonere, le taux normal s'applique */
			double excedentTransport = preparation().payeBssmois().abs().doubleValue() - seuilExoneration * nbPeriodes();

			// Example: base 1200, SMIC 10, 50 hours gives a threshold of 500; with two periods the
			// excess is 200.00. At or below the threshold, no cotisation is added.
			if (excedentTransport > 0) {
				// Rounded to 2 decimals HALF_DOWN before being passed as the base.
				BigDecimal bigDecimalBase = new BigDecimal(excedentTransport).setScale(2, BigDecimal.ROUND_HALF_DOWN);
				// The super prefix calls the parent's three-argument version with the
				// already-reduced base.
				super.effectuerCalcul(TAUX_ASSIETTE, bigDecimalBase, pourcentTaux);
			}

			return resultats();

		} catch (Exception e) {
			throw e;
		}
	}
	
    /**
     * Loads the threshold and the percentage, throwing on any missing code or parameter, or on a
     * zero SMIC amount or hour count.
     */
    private void preparerParametres() throws Exception {
        EOPayeCode resultatCode = EOPayeCode.rechercherCode(editingContext(), TAUX_HORAIRE_SMIC);
        if (resultatCode == null)
            throw new Exception("Pour la classe : " + nomClasse() + ", le code " + TAUX_HORAIRE_SMIC + " n'est pas defini");

        // Always takes the currently valid SMIC parameter, never a treatment-month one.
        PayeParam param = resultatCode.parametreValide();
        if (param == null)
            throw new Exception("Pour la classe : " + nomClasse() + ", le parametre associe au code " + TAUX_HORAIRE_SMIC + " n'est pas defini");

        double montantHoraire = param.pparMontant().doubleValue();
        if (montantHoraire == 0) {
            throw new Exception("Pour la classe : " + nomClasse() + ", le parametre associe au code " + TAUX_HORAIRE_SMIC + " a une valeur nulle");
        }
        
        resultatCode = EOPayeCode.rechercherCode(editingContext(), NB_HEURES_EXO_CES);
        if (resultatCode == null)
            throw new Exception("Pour la classe : " + nomClasse() + ", le code " + NB_HEURES_EXO_CES + " n'est pas defini");

        param = resultatCode.parametreValide();
        if (param == null)
            throw new Exception("Pour la classe : " + nomClasse() + ", le parametre associe au code " + NB_HEURES_EXO_CES + " n'est pas defini");

        double nbHeuresExo = param.pparMontant().doubleValue();
        if (nbHeuresExo == 0) {
            throw new Exception("Pour la classe : " + nomClasse() + ", le parametre associe au code " + NB_HEURES_EXO_CES + " a une valeur nulle");
        }

        // E.g. 10 per hour × 50 hours = 500 per period.
        seuilExoneration = montantHoraire * nbHeuresExo;

        param = parametrePourCode(POURCENT_TAUX);
        if (param == null) {
            throw new Exception("Pour la classe CES_Transport_Patronale, le pourcentage du taux a appliquer n'est pas defini");
        }
        Number t = param.pparTaux();
        // A null percentage throws, but zero is accepted and yields a zero contribution.
        if (t == null) {
            throw new Exception("Pour la classe CES_Transport_Patronale, la valeur du pourcentage du taux n'est pas definie");
        }
        pourcentTaux = t.doubleValue();
    }

}
