package com.ixvovex.model.base

/** The web page the remote config names, for any other webType. */
class H5ActivityNative : BaseWebActivity()
