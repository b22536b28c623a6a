package com.org.weiyilewen.app;

import com.org.weiyilewen.http.related.Results;

/**
 * A reply of the server read for its code and message only: the envelope with its data ignored.
 */
public class TotalBean extends Results<Object> {
}
