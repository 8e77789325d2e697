package com.galvovex.changchunjiazhihui.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {
}
