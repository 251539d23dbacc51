/*
 * Supplies highlighting rules as a map from token type to regular expression. A file name's
 * extension is looked up in a fixed table to name a plist asset under syntax_definitions, which is
 * parsed into that map. A null file name, or any failure while loading or parsing, gives the
 * built-in map instead. The type names are also the keys of SyntaxTheme's color maps, so both
 * sides must use the same names.
 */
package com.galvalin.android.ui.widgets.code;

import android.content.Context;

import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SyntaxDefinition {

  /**
   * Text and background are the only names here that the built-in definition does not use; they
   * are theme entries for the view itself, not patterns.
   */
  static final String TYPE_KEYWORD = "keyword";
  static final String TYPE_URL = "url";
  static final String TYPE_PROJECT = "project";
  static final String TYPE_ATTRIBUTE = "attribute";
  static final String TYPE_NUMBER = "number";
  static final String TYPE_CHARACTER = "character";
  static final String TYPE_STRING = "string";
  static final String TYPE_COMMENT = "comment";
  static final String TYPE_DOCUMENTATION_COMMENT_KEYWORD = "documentation_comment_keyword";
  static final String TYPE_DOCUMENTATION_COMMENT = "documentation_comment";
  static final String TYPE_PREPROCESSOR = "preprocessor";
  static final String TYPE_BACKGROUND = "background";
  static final String TYPE_TEXT = "text";
  static final String TYPE_OTHER = "other";

  static Map<String, String> extensionMap = new HashMap<String, String>();
  static {
    extensionMap.put("rb",	  "ruby");
    extensionMap.put("erb",	  "rhtml");
    extensionMap.put("html",  "html");
    extensionMap.put("js",	  "javascript");
    extensionMap.put("sql",	  "sql");
    extensionMap.put("php",	  "php");
    extensionMap.put("css",	  "css");
    extensionMap.put("h",	  "objectivec");
    extensionMap.put("m",	  "objectivec");
    extensionMap.put("mm",	  "objectivec");
    extensionMap.put("pl",	  "perl");
    extensionMap.put("xml",	  "xml");
    extensionMap.put("java",  "java");
    extensionMap.put("default",  "template");
  }

  /**
   * An extension missing from the table makes the lookup return null, and string concatenation
   * turns that into "null.plist", which getDefinition then tries to open; "java" gives
   * "java.plist".
   */
  public static String definitionFilenameForExtension (String extension) {
    return extensionMap.get(extension) + ".plist";
  }

  public static Map<String, String> definitionForFilename (Context ctx, String filename) {
    if (filename == null) {
      return getDefaultDefinition();
    } else {
      String extension = getExtension(filename);
      String definitionFilename = definitionFilenameForExtension(extension);
      return getDefinition(ctx, definitionFilename);
    }
  }

  /**
   * Takes the second dot-separated part, not the last: "a.tar.gz" gives "tar" and ".bashrc" gives
   * "bashrc". "README" gives "default", and so does "a.", because split drops trailing empty
   * parts. The name must not be null.
   */
  public static String getExtension(String filename) {
    String extension = "default";
    String[] filenameParts = filename.split("\\.");
    if (filenameParts.length > 1) {
      extension = filenameParts[1];
    }
    return extension;
  }

  /**
   * The cast only checks that the parsed root is a Map; its values are not checked to be strings
   * here.
   */
  public static Map<String, String> getDefinition (Context ctx, String definitionFilename) {
    Map<String, String> definition;
    try {
      InputStream is = ctx.getAssets().open("syntax_definitions/" + definitionFilename);

      NSObject plist = PropertyListParser.parse(is);
      definition = (Map<String, String>) plist.toJavaObject();
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e(e, "Failed to parse plist for: %s", definitionFilename);
      definition = getDefaultDefinition();
    }

    return definition;
  }

  public static Map<String, String> getDefaultDefinition () {
    Map<String, String> definition = new HashMap<String, String>();
    // The (?<!\w) and (?!\w) guards stop matches inside longer words, so "for" is not colored
    // within "format".
    definition.put(TYPE_KEYWORD,                      "(?<!\\w)(and|or|xor|for|do|while|foreach|as|return|die|exit|if|then|else|elseif|new|delete|try|throw|catch|finally|class|function|string|array|object|resource|var|bool|boolean|int|integer|float|double|real|string|array|global|const|static|public|private|protected|published|extends|switch|true|false|null|void|this|self|struct|char|signed|unsigned|short|long|print)(?!\\w)");
    definition.put(TYPE_URL,                          "((https?|mailto|ftp|file)://([-\\w\\.]+)+(:\\d+)?(/([\\w/_\\.]*(\\?\\S+)?)?)?)");
    definition.put(TYPE_PROJECT,                      "\\b((NS|UI|CG)\\w+?)");
    definition.put(TYPE_ATTRIBUTE,                    "(\\.[^\\d]\\w+)");
    definition.put(TYPE_NUMBER,                       "(?<!\\w)(((0x[0-9a-fA-F]+)|(([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?))[fFlLuU]{0,2})(?!\\w)");
    definition.put(TYPE_CHARACTER,                    "('.')");
    definition.put(TYPE_STRING,                       "(@?\"(?:[^\"\\\\]|\\\\.)*\")");
    // A line comment matches only up to and including a line break, so one on a last line with no
    // trailing newline gets no color.
    definition.put(TYPE_COMMENT,                      "//[^\"\\n\\r]*(?:\"[^\"\\n\\r]*\"[^\"\\n\\r]*)*[\\r\\n]");
    definition.put(TYPE_DOCUMENTATION_COMMENT_KEYWORD,       "(/\\*|\\*/)");
    // Without DOTALL, "." stops at line breaks, so only block comments that open and close on one
    // line match.
    definition.put(TYPE_DOCUMENTATION_COMMENT,        "/\\*(.*?)\\*/");
    definition.put(TYPE_PREPROCESSOR,                 "(#.*?)[\r\n]");
    definition.put(TYPE_OTHER,                        "(Sam|Rivers)");
    return definition;
  }
}
