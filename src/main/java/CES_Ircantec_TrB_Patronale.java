import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculIrcantecTrB;

/**
 * Calcule les cotisations d'Ircantec (patronales) pour les CES et vacataires.
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation Ircantec Tranche B patronale (taux et assiettes)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Ircantec_TrB_Patronale extends CalculIrcantecTrB {
	private static String TAUX = "TXIRCS2P";
	private static String TAUX_ASSIETTE = "ASIRCS2P";
	/**
	 * Same code as the rate used by CES_Ircantec_TrA_Patronale. It is passed alongside the Tranche
	 * B codes.
	 */
	private static String IRCANTEC_TRANCHE_A="TXIRACSP";

	public CES_Ircantec_TrB_Patronale() {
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
			// The monthly base is passed signed, after the Tranche B and Tranche A codes.
			effectuerCalcul(TAUX, TAUX_ASSIETTE,IRCANTEC_TRANCHE_A,preparation().payeBssmois());
			return resultats();
		} catch (Exception e) {
			throw e;
		}
	}

}
