/*
 * Runs pay calculation classes from the command line on one data file. lancer loads the file as
 * Properties, and meres turns them into the shared dictionary of editing context, contract,
 * periods and preparation. calculer then creates each named class by reflection, and lancer prints
 * each code it returns with its amounts. The same meres dictionary, and so the same preparation
 * object, goes to every class in turn. A class that updates the preparation therefore changes what
 * later classes and the final printout see.
 */
package org.cocktail.papaye.server.moteur;

import java.io.PrintStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.cocktail.papaye.server.metier.jefy_paye.EOIndividu;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeMois;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePeriode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePrepa;
import org.cocktail.papaye.server.metier.jefy_paye.EOStructure;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

/**
 * Fait la part du moteur de paye pour un contrat : lit un fichier de donnees, cree chaque classe
 * de calcul par son nom, appelle calculer et affiche les codes a payer.
 */
public class LanceurCalcul {

	/**
	 * The process exit status is whatever lancer returns: 0, 1 or 2.
	 */
	public static void main(String[] args) {
		System.exit(lancer(args, System.out));
	}

	/** @return 0 si toutes les classes ont calcule, 1 si l'une a leve une exception, 2 si les donnees manquent ou sont fausses */
	static int lancer(String[] args, PrintStream sortie) {
		// Needs the data file and at least one class name.
		if (args.length < 2) {
			sortie.println("Usage : LanceurCalcul FICHIER_DONNEES CLASSE...");
			return 2;
		}
		NSDictionary meres;
		// Any error while reading or building the data, such as a malformed number or month, is
		// reported with the file name and returns 2 before any class runs.
		try (Reader lecteur = Files.newBufferedReader(Paths.get(args[0]))) {
			Properties donnees = new Properties();
			donnees.load(lecteur);
			meres = meres(donnees);
		} catch (Exception e) {
			sortie.println("Donnees incorrectes dans " + args[0] + " : " + e);
			return 2;
		}
		// A failing class sets the status to 1, but the loop goes on with the next class.
		int statut = 0;
		for (int i = 1; i < args.length; i++) {
			try {
				NSDictionary resultats = calculer(args[i], meres);
				// Each result key is a code name, and its value is the dictionary of that code's
				// amounts, printed as key=value pairs in whatever order the dictionary enumerates
				// them.
				for (Enumeration<Object> codes = resultats.keyEnumerator(); codes.hasMoreElements();) {
					Object code = codes.nextElement();
					StringBuilder ligne = new StringBuilder(args[i] + " : " + code);
					NSDictionary montants = (NSDictionary) resultats.objectForKey(code);
					for (Enumeration<Object> cles = montants.keyEnumerator(); cles.hasMoreElements();) {
						Object cle = cles.nextElement();
						ligne.append(" ").append(cle).append("=").append(montants.objectForKey(cle));
					}
					sortie.println(ligne);
				}
			} catch (Exception e) {
				// Only the message is printed; for an unknown class this is the class name carried
				// by the ClassNotFoundException.
				sortie.println(args[i] + " : erreur : " + e.getMessage());
				statut = 1;
			}
		}
		// meres always stores a preparation, so it is never null here; its line is printed only if
		// some class set the hourly rate.
		EOPayePrepa preparation = (EOPayePrepa) meres.objectForKey("preparation");
		if (preparation.payeTauxHoraire() != null)
			sortie.println("Preparation : taux horaire " + preparation.payeTauxHoraire() + ", heures " + preparation.payeNbHeure());
		return statut;
	}

	/** Cree la classe de calcul par son nom et calcule ses codes a payer. */
	public static NSDictionary calculer(String classe, NSDictionary meres) throws Exception {
		// The class must extend ModeleCalcul and have an accessible no-argument constructor,
		// otherwise the reflective call or the cast throws.
		ModeleCalcul calcul = (ModeleCalcul) Class.forName(classe).getDeclaredConstructor().newInstance();
		return calcul.calculer(meres);
	}

	/** Cree les codes, le contrat, les periodes et la preparation decrits par les donnees. */
	public static NSDictionary meres(Properties donnees) {
		// Codes are registered in this fresh editing context, which is where
		// ModeleCalcul.parametrePourCode finds them by name.
		EOEditingContext editingContext = new EOEditingContext();
		for (String cle : donnees.stringPropertyNames()) {
			// Only keys of the form param.CODE.aaaamm are used here, each becoming a parameter of
			// CODE that starts in that month; a param key with fewer than three parts throws on
			// parties[2].
			String[] parties = cle.split("\\.");
			if (!parties[0].equals("param"))
				continue;
			// Several months of the same code must share one EOPayeCode, so it is looked up by
			// name before a new one is created.
			EOPayeCode code = EOPayeCode.rechercherCode(editingContext, parties[1]);
			if (code == null) {
				code = new EOPayeCode(parties[1]);
				editingContext.insertObject(code);
			}
			// Appending ";" and splitting with limit -1 always gives at least two fields, and an
			// empty field becomes null; for example "8.27;1" gives montant 8.27 and taux 1, "8.27"
			// gives taux null, and ";" gives both null.
			String[] valeurs = (donnees.getProperty(cle) + ";").split(";", -1);
			code.parametres().add(new PayeParam(code, Integer.valueOf(parties[2]), nombre(valeurs[0]), nombre(valeurs[1])));
		}
		// Missing contract keys leave the identity, amount and quota null and the reduced-ceiling
		// flag false; blank structure values become null.
		EOPayeContrat contrat = new EOPayeContrat(new EOIndividu(donnees.getProperty("contrat.identite")),
				new EOStructure(texte(donnees.getProperty("structure.risqueAccidentTravail")), texte(donnees.getProperty("structure.tauxAccidentTravail"))),
				nombre(donnees.getProperty("contrat.montantMensuelRemu")), nombre(donnees.getProperty("contrat.numQuotRecrutement")),
				Boolean.parseBoolean(donnees.getProperty("contrat.utiliserPlafondReduit")));
		// Un seul objet par mois : CES_TraitementBrut compare les mois par identite.
		Map<String, EOPayeMois> mois = new HashMap<>();
		List<EOPayePeriode> periodes = new ArrayList<>();
		// Periods are read as periode.1, periode.2 and so on, and reading stops at the first
		// number without a mois key, so a gap ends the list; a present mois with no moisTraitement
		// throws on trim.
		for (int i = 1; donnees.getProperty("periode." + i + ".mois") != null; i++) {
			String periode = "periode." + i + ".";
			periodes.add(new EOPayePeriode(nombre(donnees.getProperty(periode + "nbHeure")), nombre(donnees.getProperty(periode + "nbJour")),
					mois.computeIfAbsent(donnees.getProperty(periode + "mois").trim(), m -> new EOPayeMois(Integer.valueOf(m))),
					mois.computeIfAbsent(donnees.getProperty(periode + "moisTraitement").trim(), m -> new EOPayeMois(Integer.valueOf(m)))));
		}
		NSMutableDictionary meres = new NSMutableDictionary();
		meres.setObjectForKey(editingContext, "editingContext");
		meres.setObjectForKey(contrat, "contrat");
		meres.setObjectForKey(periodes, "periodes");
		// Only the monthly base is read; the rate and hours are left for the classes to fill in.
		meres.setObjectForKey(new EOPayePrepa(nombre(donnees.getProperty("preparation.payeBssmois"))), "preparation");
		return meres;
	}

	/**
	 * Missing or blank text becomes null; anything else is trimmed.
	 */
	private static String texte(String valeur) {
		return valeur == null || valeur.trim().isEmpty() ? null : valeur.trim();
	}

	/**
	 * An empty value gives null rather than a parse error; anything else must parse as a
	 * BigDecimal.
	 */
	private static BigDecimal nombre(String valeur) {
		return texte(valeur) == null ? null : new BigDecimal(valeur.trim());
	}
}
