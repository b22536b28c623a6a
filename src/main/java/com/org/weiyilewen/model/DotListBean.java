package com.org.weiyilewen.model;

public class DotListBean {
}
