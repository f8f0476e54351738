package lib.core.libadgdt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
	}
	public static final class xml {
		public static int gdt_file_path = 2130837504;
	}
}
