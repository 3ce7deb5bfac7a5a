// Stand-in for the ad platform's ad types (outside service, not rebuilt).
package com.lt.sdk.base.model

enum class AdType { Special, Splash, Inters, Banner, Video, NativeBig, Float }
