package com.org.weiyilewen.bean;

import com.org.weiyilewen.http.related.Results;

/**
 * A reply of the server read for its code and message only: the envelope with its data ignored.
 */
public class GeneralsBean extends Results<Object> {
}
