import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationAssedic;

/**
 * Calcule les cotisations d'Assedic salariales pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation Assedic salariale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Assedic_Salariale extends CalculCotisationAssedic {

	/**
	 * Parameter codes for the rate and the assiette read by the inherited Assedic calculation.
	 */
	private static String TAUX = "TXASCESS";
	private static String TAUX_ASSIETTE = "ASASCESS";

	
	public CES_Assedic_Salariale() {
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
			super.calculer(meresDictionnaire);  // appel de la methode surchargee
			// The base is passed signed, so a negative base reaches the inherited calculation as
			// is.
			effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois());
			return resultats();
		} catch (Exception e) {
			throw e;
		}
	}
	
	
}
