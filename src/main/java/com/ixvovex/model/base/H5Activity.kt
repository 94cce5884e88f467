package com.ixvovex.model.base

/** The web page the remote config names (webType "0" or none). */
class H5Activity : BaseWebActivity()
