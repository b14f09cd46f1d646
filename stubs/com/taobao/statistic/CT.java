package com.taobao.statistic;

/** Stand-in for the older usage-tracking SDK's CT: the kind of control a click event is on. */
public enum CT {
    Button, ButtonText, Check, Combo, Edit, Image, List, ListItem, Radio, Text, Others
}
