package net.evnelor.ply;

public abstract class Migration implements Comparable<Migration> {

  /**
   * SQL statements for migrating the data structure to a new version.
   */
  public abstract String[] getStatements();

  /**
   * The version to migrate to.
   */
  public abstract int getVersion();

  @Override
  public int compareTo(Migration another) {
    // Ascending by version, so sorting puts the lowest version first; equal versions compare as 0.
    return (getVersion() < another.getVersion()) ? -1
        : (getVersion() == another.getVersion()) ? 0 : 1;
  }
}
