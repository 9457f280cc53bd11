import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationPlafonneeCES;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcule la cotisation patronale de Fnal pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="cotisations"
 *     descriptions="nom des cotisations de Fnal (patronale)"
 *     directionType="inout"
 *     required="true"
 * @javabinding.binding name="params"
 *     descriptions="nom des taux et des assiettes de Fnal (patronal)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Fnal_Patronale extends CalculCotisationPlafonneeCES {

    private static String PLAFOND_SS = "PLAFMSSS";
    private static String TAUX = "TXFNCESP";
    private static String TAUX_ASSIETTE = "ASFNCESP";

    public CES_Fnal_Patronale() {
        super();
    }

    /**
     *
     *
     * @return      le dictionnaire contenant les codes a payer
     */
    public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
        try {
            super.calculer(meresDictionnaire);
            preparerParametres();
            // The base is passed signed here, unlike the CES contributions that use abs().
            effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois());
            return resultats();
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Replaces the inherited preparation without calling super, so only the monthly ceiling is
     * loaded. CES_VieillessePlafonnee_Patronale also runs the parent's preparation.
     */
    public void preparerParametres() throws Exception {
        PayeParam param = parametrePourCode(PLAFOND_SS);
        if (param == null) {
            throw new Exception("Pour la classe RegimeGeneral_Fnal_Patronale, le plafond de securite sociale " + PLAFOND_SS + " n'est pas defini");
        }
        // A missing parameter or a null amount both stop the computation before any cotisation is
        // added.
        BigDecimal plafondSS = param.pparMontant();
        if (plafondSS == null) {
            throw new Exception("Pour la classe RegimeGeneral_Fnal_Patronale, la valeur du plafond de securite sociale n'est pas definie");
        }
        // Stored as a double for the inherited capped calculation.
        setPlafondSS(plafondSS.doubleValue());
    }

}
