/**
 * Holds the device type; Nokia sounds play only when mobType is Nokia.
 */
class GlobalVar {
	// trenutni uređaj
	public static String mobType="nokia";
	// konstante
	public static String Nokia="nokia";
	public static String Emulator="emulator";

}
