/*
 * Checks each CES calculation class, created by name through LanceurCalcul, against the example
 * data file. For each class it compares the amount and assessment base stored under the class's
 * code with figures computed by hand. The helper methods are static so that ReglesCalculTest can
 * reuse them on altered data.
 */
package org.cocktail.papaye.server.moteur;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.webobjects.foundation.NSDictionary;

/** Chaque classe, creee par son nom, sur les donnees d'exemple : montants calcules a la main. */
class CalculsCESTest {

	static Properties exemple() throws Exception {
		Properties donnees = new Properties();
		// The relative path resolves against the working directory, so the tests must run from the
		// directory that contains exemple/.
		try (Reader lecteur = Files.newBufferedReader(Paths.get("exemple/ces.properties"))) {
			donnees.load(lecteur);
		}
		return donnees;
	}

	/** Les montants du code calcules par la classe, null si elle n'en a pas ajoute. */
	static NSDictionary element(String classe, Properties donnees, String code) throws Exception {
		// A fresh meres is built on every call, so no results or preparation updates carry over
		// from one class to the next.
		return (NSDictionary) LanceurCalcul.calculer(classe, LanceurCalcul.meres(donnees)).objectForKey(code);
	}

	static void verifier(NSDictionary element, String montant, String assiette) {
		// BigDecimal.equals also compares scale, so expected values must be written with two
		// decimals to match the scale-2 rounding.
		assertEquals(new BigDecimal(montant), element.objectForKey("montant"));
		// A null expected assessment means the element must have no assiette key, as for the
		// TRMTBASE remuneration.
		assertEquals(assiette == null ? null : new BigDecimal(assiette), element.objectForKey("assiette"));
	}

	// Base 3000 ; seuil CES 8.27 x 1 x 120 = 992.40 ; plafond 2589 ; tranche A 2589.
	@ParameterizedTest
	@CsvSource({
		"CES_TraitementBrut, TRMTBASE, 716.76,", // 8.27 x 86.67
		"CES_Maladie_Salariale, TXMACESS, 22.50, 3000.00",
		"CES_Veuvage_Salariale, TXVECESS, 3.00, 3000.00",
		"CES_Assedic_Salariale, TXASCESS, 72.00, 3000.00",
		"CES_VieillessePlafonnee_Salariale, TXVPCESS, 174.76, 2589.00",
		"CES_Ircantec_TrA_Salariale, TXIRACSS, 58.25, 2589.00",
		"CES_Ircantec_TrB_Salariale, TXIRCS2S, 24.45, 411.00",
		"CES_AccidentTravail_Patronale, TXATBURP, 22.08, 2007.60",
		"CES_AllocationFamiliale_Patronale, TXALCESP, 108.41, 2007.60",
		"CES_Assedic_Patronale, TXASCESP, 120.00, 3000.00",
		"CES_Fnal_Patronale, TXFNCESP, 2.59, 2589.00",
		"CES_Ircantec_TrA_Patronale, TXIRACSP, 87.51, 2589.00",
		"CES_Ircantec_TrB_Patronale, TXIRCS2P, 47.47, 411.00",
		"CES_Maladie_Patronale, TXMACESP, 256.97, 2007.60",
		"CES_SolidariteVieillesse_Patronale, TXSVCESP, 6.02, 2007.60",
		"CES_Transport_Patronale, TXTRANSP, 17.57, 2007.60", // 2007.60 x 1.75 % x 50 %
		"CES_VieillessePlafonnee_Patronale, TXVPCESP, 132.52, 1596.60",
		"CES_VieillesseTotale_Patronale, TXVTOCSP, 32.12, 2007.60",
	})
	void calculeSonElement(String classe, String code, String montant, String assiette) throws Exception {
		// An empty last CSV column arrives as null; for example, CES_Maladie_Patronale expects
		// 3000 - 992.40 = 2007.60 as its assessment.
		verifier(element(classe, exemple(), code), montant, assiette);
	}
}
