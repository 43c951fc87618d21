/*
 * Holds parsed data that other classes share, through a single instance created lazily on first
 * use: team names, per-rider parallel arrays, stage JSON arrays and two selected list positions.
 * Parser fills the team-name and rider arrays, and callers read them back through the getters, so
 * a read returns whatever the last writer stored. Setters keep the reference they are given, so
 * later changes to a stored array are seen by every reader.
 */
package brilavik.general.util;

import org.json.JSONArray;

public class Commons {



	private static Commons _instance;

	/**
	 * Together with the six arrays on the next line, this forms a set of parallel arrays in which
	 * index j describes the same rider in each one.
	 */
	private String[] corridore;
	private String[] altezza,peso,eta,nazione,caps,points;
    private String[] squadre;
	private JSONArray squadreArray;
	private JSONArray stagesArray;
	private int selectTappaPosition;
	private JSONArray tappeArrayJson;
	/**
	 * A second slot for a stage array, reached only through its own accessors, so it keeps its
	 * value when tappeArrayJson is replaced.
	 */
	private JSONArray tappeArrayJsonBackup;
	private int selectItemPosition;
	public int getSelectItemPosition() {
		return selectItemPosition;
	}

	public void setSelectItemPosition(int selectItemPosition) {
		this.selectItemPosition = selectItemPosition;
	}


	private Commons() {
	}

	/**
	 * Creates the instance on the first call, and every later call returns that same object, so
	 * all the fields above persist between callers.
	 */
	public static Commons getInstance() {
		if (_instance == null)
			_instance = new Commons();
		return _instance;
	}

	public JSONArray getsquadreArray() {
		return this.squadreArray;
	}

	public void setSquadreArray(JSONArray squadreArray) {
		this.squadreArray = squadreArray;
	}

	public JSONArray getStagesArray() {
		return this.stagesArray;

	}

	public void setStagesArray(JSONArray stagesArray) {
		this.stagesArray = stagesArray;

	}
	
	public void setCorridore(String[] corridore) {
		this.corridore = corridore;
	
	}

	public String[] getCorridore() {
		return corridore;
	}
	public void setAltezza(String[] altezza) {
		this.altezza = altezza;
	
	}

	public String[] getAltezza() {
		return altezza;
	}
	public void setPeso(String[] peso) {
		this.peso = peso;
	
	}

	public String[] getPeso() {
		return peso;
	}
	public void setEta(String[] eta) {
		this.eta = eta;
	
	}

	public String[] getEta() {
		return eta;
	}
	public void setNazione(String[] nazione) {
		this.nazione = nazione;
	
	}

	public String[] getNazione() {
		return nazione;
	}
	public void setCaps(String[] caps) {
		this.caps = caps;
	
	}

	public String[] getCaps() {
		return caps;
	}
	public void setPoints(String[] points) {
		this.points = points;
	
	}

	public String[] getPoints() {
		return points;
	}

	public String[] getSquadre() {
		return squadre;
	}

	public void setSquadre(String[] squadre) {
		this.squadre = squadre;
	}

	
	public int getSelectTappaPosition() {
		return selectTappaPosition;
	}

	public void setSelectTappaPosition(int selectTappaPosition) {
		this.selectTappaPosition = selectTappaPosition;
	}

	/**
	 * Writes the same field as setTappeArrayJson, so either setter replaces the array that
	 * getTappeArrayJson returns.
	 */
	public void setTappeArray(JSONArray tappeArrayJson) {
		this.tappeArrayJson = tappeArrayJson;
	}

	public JSONArray getTappeArrayJson() {
		return tappeArrayJson;
	}

	public void setTappeArrayJson(JSONArray tappeArrayJson) {
		this.tappeArrayJson = tappeArrayJson;
	}

	public JSONArray getTappeArrayJsonBackup() {
		return tappeArrayJsonBackup;
	}

	public void setTappeArrayJsonBackup(JSONArray tappeArrayJsonBackup) {
		this.tappeArrayJsonBackup = tappeArrayJsonBackup;
	}

	
}
