package com.obteza.child;

/**
 * Generated resource ids; each value must match the packaged XML resource.
 */
public final class R$xml {
    private R$xml() {
    }

    public static int accessibility_service_config = 2132082688;
    public static int backup_rules = 2132082689;
    public static int data_extraction_rules = 2132082691;
    public static int device_admin_receiver = 2132082692;
    public static int file_paths = 2132082694;
}
