import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationSimple;

/**
 * Calcule les cotisations salariales maladie pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation maladie salariale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Maladie_Salariale extends CalculCotisationSimple {

	/**
	 * Parameter codes for the rate and the assiette of the simple calculation.
	 */
	private static String TAUX = "TXMACESS";
	private static String TAUX_ASSIETTE = "ASMACESS";

	public CES_Maladie_Salariale() {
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
			// The base is passed signed, and no preparerParametres call comes first.
			effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois());
			return resultats();
		} catch (Exception e) {
			throw e;
		}
	}
	
}
