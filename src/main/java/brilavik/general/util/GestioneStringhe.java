/*
 * String helpers reached through a lazily created single instance. They turn names into keys, look
 * up a fixed table of profile paths, map a few country names from Italian to English, and split a
 * fixed-position date string into numeric fields. No method reads or writes shared state, so they
 * can be called in any order. Each one throws NullPointerException on a null argument, because its
 * first step calls a method on that argument.
 */
package brilavik.general.util;

import android.util.Log;

public class GestioneStringhe {

	private static GestioneStringhe _instance;

	private GestioneStringhe() {
	}

	public static GestioneStringhe getInstance() {
		if (_instance == null)
			_instance = new GestioneStringhe();
		return _instance;
	}

	/**
	 * Lowercases with the default locale, then removes every space character, so names that differ
	 * only in case or spacing give the same result; tabs and other whitespace are kept.
	 */
	public String adattaStringa(String nomeCorridore) {
		String risbis = nomeCorridore.toLowerCase();
		risbis = risbis.replace(" ", "");
		return risbis;
	}

	/**
	 * Replaces each space with an underscore and keeps the case, so a two-word name becomes one
	 * token joined by "_".
	 */
	public String adattaStringaWiki(String nomeCorridore) {
		
		String risbis = nomeCorridore.replace(" ", "_");
		return risbis;
	}

	/**
	 * Matches exactly and case-sensitively against a fixed list of full names. The first equal
	 * name picks its path; any other name, including one with extra spaces, gives the empty
	 * string, so callers can test the result with isEmpty().
	 */
	public String controllaTwitter(String nomeCorridore) {
		String twitter = "";
		if (nomeCorridore.equals("Ivan Basso")) {
			twitter = "twitter.com/#!/ivanbasso";
		} else if (nomeCorridore.equals("Vincenzo Nibali")) {
			twitter = "twitter.com/#!/vincenzonibali";
		} else if (nomeCorridore.equals("Cadel Evans")) {
			twitter = "twitter.com/#!/cadelofficial";
		} else if (nomeCorridore.equals("Michele Scarponi")) {
			twitter = "twitter.com/#!/MicheleScarponi";
		} else if (nomeCorridore.equals("Mark Cavendish")) {
			twitter = "twitter.com/#!/markcavendish";
		} else if (nomeCorridore.equals("Emanuele Sella")) {
			twitter = "twitter.com/#!/lelesellaom";
		} else if (nomeCorridore.equals("Thor Hushovd")) {
			twitter = "twitter.com/#!/thorhushovd";
		} else if (nomeCorridore.equals("Marco Pinotti")) {
			twitter = "twitter.com/#!/marcopinotti";
		} else if (nomeCorridore.equals("Philippe Gilbert")) {
			twitter = "twitter.com/#!/GilbertPhilippe";
		} else if (nomeCorridore.equals("Rinaldo Nocentini")) {
			twitter = "twitter.com/#!/rinaldonoce";
		} else if (nomeCorridore.equals("Nicolas Roche")) {
			twitter = "twitter.com/#!/nicholasroche";
		} else if (nomeCorridore.equals("George Hincapie")) {
			twitter = "twitter.com/#!/ghincapie";
		} else if (nomeCorridore.equals("Mikel Astarloza")) {
			twitter = "twitter.com/#!/mikelastarloza";
		} else if (nomeCorridore.equals("Gorka Izagirre")){
		    twitter = "twitter.com/#!/izainsausti";
		}else if (nomeCorridore.equals("Matthew Goss")){
		    twitter = "twitter.com/#!/mattgoss1986";
		}else if (nomeCorridore.equals("Brett Lancaster")){
		    twitter = "twitter.com/#!/bdlancaster";
		}else if (nomeCorridore.equals("Jelle Vanendert")){
		    twitter = "twitter.com/#!/jellevanendert";
		}else if (nomeCorridore.equals("Alejandro Valverde")){
		    twitter = "twitter.com/#!/alejanvalverde";
		}else if(nomeCorridore.equals("Levi Leipheimer")){
			twitter = "twitter.com/#!/LeviLeipheimer";
		}else if(nomeCorridore.equals("Aleksandr Vinokurov")){
			twitter = "twitter.com/#!/alexandrevino";
		}else if(nomeCorridore.equals("Mark Renshaw")){
			twitter = "twitter.com/#!/Mark_Renshaw";
		}else if(nomeCorridore.equals("Luis Leon Sanchez")){
			twitter = "http://twitter.com/#!/LLEONSANCHEZ";
		}else if(nomeCorridore.equals("Robert Gesink")){
			twitter = "twitter.com/#!/RGUpdate";
		}else if(nomeCorridore.equals("Bradley Wiggins")){
			twitter = "twitter.com/#!/bradwiggins";
		}else if(nomeCorridore.equals("Ryder Hesjedal")){
			twitter = "twitter.com/#!/ryder_hesjedal";
		}else if(nomeCorridore.equals("Fabian Cancellara")){
			twitter = "twitter.com/#!/f_cancellara";
		}else if(nomeCorridore.equals("Frank Schleck")){
			twitter = "twitter.com/#!/schleckfrank";
		}

		return twitter;
	}

	/**
	 * Case-sensitive lookup of six lowercase Italian country names. Any other value, including a
	 * capitalised one, is returned unchanged.
	 */
	public String traduceName(String name) {
		if(name.equals("galles")){
			name="wales";
		}
		else if(name.equals("italia")){
			name="italy";
		}
		else if(name.equals("francia")){
			name="france";
		}
		else if(name.equals("inghilterra")){
			name="england";
		}
		else if(name.equals("irlanda")){
			name="ireland";
		}else if(name.equals("scozia")){
			name="scotland";
		}
		return name;

	}

	/**
	 * Reads the year from characters 6 to 9, so the string must be at least 10 characters long;
	 * shorter input throws StringIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
	 */
	public int getAnno(String matchDate) {
		int anno = Integer.valueOf(matchDate.substring(6, 10));
		// Subtracting 1900 gives the year offset that the java.util.Date constructor uses, so a
		// year field of 2000 returns 100.
		anno=anno-1900;
		Log.d(getClass().getSimpleName(), "Anno Parsato: "+anno);
		return anno;
	}

	public int getMese(String matchDate) {
		int mese = Integer.valueOf(matchDate.substring(3, 5));
		// Turns the month field into the zero-based index that java.util.Calendar uses, so "07" at
		// characters 3 and 4 returns 6.
		mese=mese-1;
		Log.d(getClass().getSimpleName(), "Mese Parsato: "+mese);
		return mese;
	}

	public int getGiorno(String matchDate) {
		// The day is the first two characters and gets no offset, so "09" gives 9.
		String giorno = matchDate.substring(0, 2);
		Log.d(getClass().getSimpleName(), "Giorno Parsato: "+giorno);

		return Integer.valueOf(giorno);

	}

}
