package com.galvovex.changchunjiazhihui.subscribe.ui

/**
 * The subscription column's page that Subscribe_style values other than 0 open; it shows the
 * column as SubDetailActivityK does.
 */
class NewSubDetailActivityK : SubDetailActivityK()
