package shape;

import json.JsonOptions;

/**
 * Key order sets the selector indices returned for shape group fields.
 */
public abstract class ShapeGroupNames {

  public static final JsonOptions NAMES = JsonOptions.of("nm", "hd", "it");
}
