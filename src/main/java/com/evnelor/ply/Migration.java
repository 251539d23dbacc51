/*
 * Orders migrations by integer version, ascending, so sorting a collection puts the lowest version
 * first.
 */
package com.evnelor.ply;

public abstract class Migration implements Comparable<Migration> {
  @Override
  public int compareTo(Migration migration) {
    return this.getVersion() < migration.getVersion()
      ? -1
      : this.getVersion() == migration.getVersion()
        ? 0
        : 1;
  }

  public abstract int getVersion();
  public abstract String[] getStatements();
}
