import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationAssedic;

/**
 * Calcule les cotisations patronales Assedic pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation Assedic patronale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Assedic_Patronale extends CalculCotisationAssedic {

    /**
     * Parameter codes for the rate and the assiette read by the inherited Assedic calculation.
     */
    private static String TAUX = "TXASCESP";
    private static String TAUX_ASSIETTE = "ASASCESP";

    public CES_Assedic_Patronale() {
        super();
    }

    /**
     *
     *
     * @return      le dictionnaire contenant les codes a payer
     * <br> si erreur : leve une exception
     */
    public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
        try {
            super.calculer(meresDictionnaire);   // appel de la methode surchargee
            // The base is passed signed, without abs(), and no preparerParametres call comes
            // first.
            effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois());// appel de la methode surchargee appartenant a la classe mere
            return resultats();
        } catch (Exception e) {
            throw e;
        }
    }


}
