/*
 * ErrorResponseDeserializer fills this list. The list starts empty, never null.
 */
package com.galvalin.android.data.api.requests;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponse {
    public List<String> errors = new ArrayList<>();
}
