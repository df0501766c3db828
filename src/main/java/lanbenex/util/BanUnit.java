/*
 * Units for ban durations, declared from largest to smallest with their length in seconds;
 * BanManager's remaining-time text relies on that order when it divides through values().
 */
package lanbenex.util;

import java.util.ArrayList;
import java.util.List;

public enum BanUnit {
	
	WEEK("week", "Week(s)", 7 * 24 * 60 * 60),
	DAY("day", "Day(s)", 24 * 60 * 60),
	HOUR("hour", "Hour(s)", 60 * 60),
	MINUTE("min", "Minute(s)", 60),
	SECOND("sec", "Second(s)", 1);
	
	/**
	 * Short token typed in commands and matched case-insensitively by getUnit; name is the display
	 * label.
	 */
	private String unit;
	private String name;
	private long toSecond;
	
	BanUnit(String unit, String name, long toSecond) {
		this.unit = unit;
		this.name = name;
		this.toSecond = toSecond;
	}
	
	public String getName() {
		return name;
	}
	
	public long getToSecond() {
		return toSecond;
	}
	
	public static List<String> getUnitsAsString() {
		List<String> units = new ArrayList<String>();
		for(BanUnit unit : values()) {
			units.add(unit.unit);
		}
		return units;
	}
	
	public static BanUnit getUnit(String unit) {
		for(BanUnit banUnit : values()) {
			if(banUnit.unit.equalsIgnoreCase(unit)) {
				return banUnit;
			}
		}
		return null;
	}
}
