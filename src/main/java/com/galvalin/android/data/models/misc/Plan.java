/*
 * Stores a plan's title, prices, description, color and ordering in a database row, and formats
 * its prices for display. Prices are kept in whole cents. formattedPrice and formattedAnnualPrice
 * round to whole dollars and add a leading dollar sign. toValues and loadFromCursor mirror each
 * other column for column on top of the base class's columns. ModelAdapter declares the table,
 * with one row per remote_id.
 */
package com.galvalin.android.data.models.misc;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.galvalin.android.data.models.THModel;

import net.evnelor.ply.CursorHelper;
import net.evnelor.ply.Model;
import net.evnelor.ply.SchemaBuilder;

public class Plan extends THModel {

    public String title;

    public int priceInCents;

    public int annualPriceInCents;

    public String shortDescription;

    /**
     * The JSON key color lands here, and the value is stored under the color_hex column.
     */
    @SerializedName("color")
    public String colorHex;

    public boolean annualOnly;

    /**
     * Written and read under the literal column name order_index, which is outside the Columns
     * interface.
     */
    public int position;

    public String formattedPrice() {
        return formattedDollarPriceForCents(priceInCents);
    }

    public String formattedAnnualPrice() {
        return formattedDollarPriceForCents(annualPriceInCents);
    }

    private String formattedDollarPriceForCents(int cents) {
        // Shows whole dollars only, so any cents are lost to rounding before formatting.
        return String.format("$%d", roundedDollarsForCents(cents));
    }

    private int roundedDollarsForCents(int cents) {
        // Divides in float and rounds halves up. For example, 1999 cents gives 19.99 and then 20.
        // 1949 gives 19.49 and then 19. 1950 gives 19.5 and then 20.
        return Math.round(cents / 100f);
    }

    @Override
    public ContentValues toValues() {
        // Starts from the base class's values so its shared columns stay in the row.
        ContentValues values = super.toValues();
        values.put(Columns.TITLE, title);
        values.put(Columns.PRICE_IN_CENTS, priceInCents);
        values.put(Columns.ANNUAL_PRICE_IN_CENTS, annualPriceInCents);
        values.put(Columns.ANNUAL_ONLY, annualOnly);
        values.put(Columns.SHORT_DESCRIPTION, shortDescription);
        values.put(Columns.COLOR_HEX, colorHex);
        values.put("order_index", position);
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        super.loadFromCursor(cursor);
        title = CursorHelper.getString(cursor, Columns.TITLE);
        priceInCents = CursorHelper.getInt(cursor, Columns.PRICE_IN_CENTS);
        annualPriceInCents = CursorHelper.getInt(cursor, Columns.ANNUAL_PRICE_IN_CENTS);
        annualOnly = CursorHelper.getBoolean(cursor, Columns.ANNUAL_ONLY);
        shortDescription = CursorHelper.getString(cursor, Columns.SHORT_DESCRIPTION);
        colorHex = CursorHelper.getString(cursor, Columns.COLOR_HEX);
        // Uses the same literal name as toValues; the two must match for the value to round-trip.
        position = CursorHelper.getInt(cursor, "order_index");
    }

    public interface Columns extends THModel.Columns {
        String TITLE = "title";
        String PRICE_IN_CENTS = "price_in_cents";
        String ANNUAL_PRICE_IN_CENTS = "annual_price_in_cents";
        String SHORT_DESCRIPTION = "short_description";
        String COLOR_HEX = "color_hex";
        String ANNUAL_ONLY = "annual_only";
    }

    public static class ModelAdapter extends THModelAdapter<Plan> {

        @Override
        public Class<? extends Model> type() {
            return Plan.class;
        }

        @Override
        public String table() {
            return "plans";
        }

        @Override
        public SchemaBuilder schemaBuilder() {
            // Adds this model's columns to the default schema, with annual_only declared as a
            // boolean column.
            return defaultSchemaBuilder()
                    .textColumn(Columns.TITLE)
                    .intColumn(Columns.PRICE_IN_CENTS)
                    .intColumn(Columns.ANNUAL_PRICE_IN_CENTS)
                    .textColumn(Columns.SHORT_DESCRIPTION)
                    .textColumn(Columns.COLOR_HEX)
                    .boolColumn(Columns.ANNUAL_ONLY)
                    .uniqueOn("remote_id");
        }
    }
}
