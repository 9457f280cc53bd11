import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculIrcantecTrA;

/**
 * Calcule les cotisations d'Ircantec (salariales)pour les CES et vacataires.
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation Ircantec Tranche A salariale (taux et assiettes)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Ircantec_TrA_Salariale extends CalculIrcantecTrA {
	/**
	 * Parameter codes for the Tranche A rate and assiette.
	 */
	private static String TAUX = "TXIRACSS";
	private static String TAUX_ASSIETTE = "ASIRACSS";

	public CES_Ircantec_TrA_Salariale() {
		super();
	}

	/**
	 *
	 * 
	 *
	 * @return      le dictionnaire contenant les codes a payer
	 */
	public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
		try {
			super.calculer(meresDictionnaire);
			// The trailing argument is passed as zero, and the monthly base is passed signed.
			effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois(), BigDecimal.ZERO);
			return resultats();
		} catch (Exception e) {
			throw e;
		}
	}

}
