package org.cocktail.papaye.server.moteur;

import java.math.BigDecimal;
import java.util.List;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePeriode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePrepa;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

/**
 * Classe mere des classes de calcul : le moteur cree chacune par son nom et appelle calculer.
 */
public abstract class ModeleCalcul {
	private EOEditingContext editingContext;
	private EOPayeContrat contrat;
	private List<?> periodes;
	private EOPayePrepa preparation;
	private NSMutableDictionary resultats;

	/**
	 * Prend dans meres l'editing context, le contrat, les periodes payees et la preparation,
	 * et repart de resultats vides.
	 *
	 * @return      le dictionnaire contenant les codes a payer
	 */
	public NSDictionary calculer(NSDictionary meres) throws Exception {
		editingContext = (EOEditingContext) meres.objectForKey("editingContext");
		contrat = (EOPayeContrat) meres.objectForKey("contrat");
		periodes = (List<?>) meres.objectForKey("periodes");
		preparation = (EOPayePrepa) meres.objectForKey("preparation");
		resultats = new NSMutableDictionary();
		return resultats();
	}

	public EOEditingContext editingContext() {
		return editingContext;
	}

	public EOPayeContrat contrat() {
		return contrat;
	}

	public EOPayePrepa preparation() {
		return preparation;
	}

	/** La premiere des periodes payees. */
	public EOPayePeriode periode() {
		return (EOPayePeriode) periodes.get(0);
	}

	public int nbPeriodes() {
		return periodes.size();
	}

	public String nomClasse() {
		return getClass().getName();
	}

	/** Le parametre valide du code, null si le code ou son parametre manque. */
	public PayeParam parametrePourCode(String code) {
		EOPayeCode payeCode = EOPayeCode.rechercherCode(editingContext, code);
		return payeCode == null ? null : payeCode.parametreValide();
	}

	public void ajouterRemuneration(EOPayeCode code, BigDecimal montant) {
		ajouterElement(code, montant);
	}

	public void ajouterRemuneration(EOPayeCode code, BigDecimal montant, BigDecimal reduction, BigDecimal montantPlafonne) {
		NSMutableDictionary element = ajouterElement(code, montant);
		element.setObjectForKey(reduction, "reduction");
		element.setObjectForKey(montantPlafonne, "montantPlafonne");
	}

	public void ajouterCotisation(EOPayeCode code, BigDecimal montant, BigDecimal assiette) {
		ajouterElement(code, montant).setObjectForKey(assiette, "assiette");
	}

	private NSMutableDictionary ajouterElement(EOPayeCode code, BigDecimal montant) {
		NSMutableDictionary element = new NSMutableDictionary();
		element.setObjectForKey(montant, "montant");
		resultats.setObjectForKey(element, code.pcodCode());
		return element;
	}

	/** Les resultats : pour chaque nom de code, le dictionnaire de ses montants. */
	public NSDictionary resultats() {
		return resultats;
	}

	/** Met a jour le taux horaire et le nombre d'heures payees de la preparation. */
	public void mettreAJourPrepa(double tauxHoraire, double nbHeures) {
		preparation.setPayeTauxHoraire(BigDecimal.valueOf(tauxHoraire));
		preparation.setPayeNbHeure(BigDecimal.valueOf(nbHeures));
	}
}
