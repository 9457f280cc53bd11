/*
 * Computes the employer work-accident contribution for a contract. The parent computation and
 * preparerParametres run first. Then, only when the contract's structure declares an accident
 * risk, its rate code is applied to the part of the monthly base above an exemption threshold,
 * after that part is scaled by an assiette percentage. The assiette percentage is cached in a
 * field that effectuerCalcul loads while it is still zero. The result goes through
 * ajouterCotisation and comes back from resultats().
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationCES;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcul les cotisations d'accident du travail pour un CES ou vacataire
 * @javabinding.component
 */
public class CES_AccidentTravail_Patronale extends CalculCotisationCES {

    /**
     * Assiette percentage read from the ASATCESP parameter; it stays set on this instance for
     * later calls, and a stored zero triggers a new lookup on every call.
     */
    private double tauxAssiette;
    
    private static String TAUX_ASSIETTE="ASATCESP";

    public CES_AccidentTravail_Patronale() {
        super();
    }

    /**
     * Charge les parametres de l'assiette. Calcule ensuite le taux d'Accident
     * du Travail pour les CES et vacataires.
     *
     *
     * @return      le dictionnaire contenant les codes a payer
     */
    public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
        try {
            super.calculer(meresDictionnaire);
            
            preparerParametres();

            // il faut verifier que la structure a pu determiner le code de taux autre
            // que null
            if (contrat().structure().risqueAccidentTravail() != null) {

                // The rate code is only looked up when a risk is declared; with no risk, nothing
                // is added and resultats() is returned as is.
                String tauxCode = contrat().structure().tauxAccidentTravail();
                // A zero base with a valid code skips the calculation without error.
                if (tauxCode != null && preparation().payeBssmois().doubleValue()!=0) {
                    // The absolute value is passed, so a negative base is taxed on its magnitude.
                    effectuerCalcul(tauxCode, TAUX_ASSIETTE, preparation().payeBssmois().abs());
                    }
                else {
                    // A declared risk without a rate code throws, whatever the base.
                    if( tauxCode == null)
                        throw new Exception ("Dans la classe CES_AccidentTravail_Patronale, le code taux Accident du travail pour le contrat de " + contrat().individu().identite() + " est nul alors que le contrat indique un risque Accident du Travail");
                }
            }
            return resultats();
        }
        catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Resolves the rate from codeTaux through its currently valid parameter and throws if the
     * code, the parameter or its rate is missing; the assiette rate comes from parametrePourCode.
     */
    public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette) throws Exception {

        EOPayeCode resultatCode = EOPayeCode.rechercherCode(editingContext(), codeTaux);
        if (resultatCode == null)
            throw new Exception("Pour la classe CES_AccidentTravail_Patronale, le code " + codeTaux + " n'est pas defini");
        PayeParam param = resultatCode.parametreValide();
        if (param == null)
            throw new Exception("Pour la classe CES_AccidentTravail_Patronale, le parametre associe au " + codeTaux + " n'est pas defini");
        if(param.pparTaux() == null)
            throw new Exception("Pour la classe CES_AccidentTravail_Patronale, le taux  a une valeur nulle");
        double taux = param.pparTaux().doubleValue();

        if (tauxAssiette == 0) {
            PayeParam paramAssiette = parametrePourCode(codeAssiette);
            if(paramAssiette == null) {
                throw new Exception("Pour la classe CES_AccidentTravail_Patronale, le taux de l'assiette" + codeAssiette + " n'est pas defini");
                }
            if(paramAssiette.pparTaux() == null)
                throw new Exception("Pour la classe CES_AccidentTravail_Patronale, le taux de l'assiette a une valeur nulle");
            tauxAssiette = paramAssiette.pparTaux().doubleValue();
            }
        if(baseAssiette == null) {
            throw new Exception("Pour la classe CES_AccidentTravail_Patronale, la base de l'assiette" + codeAssiette + " n'est pas definie");
        }
        // Part de la base au-dessus du seuil d'exoneration
        double resteaccidentdutravail = baseAssiette.abs().doubleValue() - calculerSeuilExoneration().doubleValue()*nbPeriodes();
        // Example: base 1000, threshold 400, one period gives 600; with tauxAssiette 100 and taux
        // 2, the cotisation is 12.00 on a recorded base of 600.00; at or below the threshold
        // nothing is added.
        if (resteaccidentdutravail > 0){
            // Application du taux d'assiette
            resteaccidentdutravail = resteaccidentdutravail*(tauxAssiette/100);
            // Both amounts are rounded to 2 decimals with HALF_DOWN, starting from the exact
            // binary value of the double.
            ajouterCotisation(param.code(),
                                new BigDecimal(resteaccidentdutravail*(taux/100)).setScale(2,BigDecimal.ROUND_HALF_DOWN),
                                new BigDecimal(resteaccidentdutravail).setScale(2,BigDecimal.ROUND_HALF_DOWN));
            }
        }

    
    /**
     * Threshold is montantHoraireSmic × tauxSmic × nbHeuresMini rounded to 2 decimals, e.g. 10 × 1
     * × 40 = 400.00.
     */
    public BigDecimal calculerSeuilExoneration() throws Exception  {
        double seuilExoneration = this.montantHoraireSmic()* this.tauxSmic() * this.nbHeuresMini();
        return  new BigDecimal(seuilExoneration).setScale(2,BigDecimal.ROUND_HALF_DOWN);
    }
    

}
