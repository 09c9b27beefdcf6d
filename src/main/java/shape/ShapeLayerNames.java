package shape;

import json.JsonOptions;

/**
 * Key order sets the selector indices returned for shape layer fields.
 */
public abstract class ShapeLayerNames {

  public static final JsonOptions NAMES =
      JsonOptions.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
