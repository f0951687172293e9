package co.prisator.channels

import android.util.Log

interface Avo {

  /**
   * underlying is the value sent as MembershipRole to the inspector, the log and the destinations.
   */
  public enum class MembershipRole(public val underlying: String) {
    LEADER("leader"),
    ADMIN("admin"),
    SUBSCRIBER("subscriber"),
    OBSERVER("observer"),
    UNKNOWN("unknown");
  }

  public companion object : Avo {
    public var __INSPECTOR__: Any? = null

    public var __STRICT__: Boolean = true

    public var __LOGGER__: (String) -> Unit = { message -> Log.d("AvoLogger", message) }

    /**
     * Sends the welcome_record event with the channel context and the user's membership role
     * to the debugger, the inspector and the Firebase and Amplitude destinations.
     */
    public fun welcomeRecord(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole) {
      // Validation and debugger posting always run outside PROD, and in PROD only when the mobile
      // debugger is enabled.
      if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
        val messages = ArrayList<AvoAssertMessage>()
        AvoInvoke.invoke("Q_KZ89QSW-",
            "712e007a6e40eea1564a47f5f76688e0b24ded5d755a2cbb39fa6dead11d3533", messages)
        // Outside PROD a debugger instance must exist; in PROD the enabled flag alone decides.
        if (__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null
            || __ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__()) {
          val eventProperties = listOf(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole",
              "value" to membershipRole.toString()))
          val userProperties = emptyList<Map<String, Any>>()
          val messageMaps = messages.map { message ->
            mapOf("tag" to message.javaClass.simpleName, "propertyId" to message.propertyId,
                "message" to message.message)
          }
          __MOBILE_DEBUGGER_POST_EVENT__("Q_KZ89QSW-", "welcome_record", messageMaps, eventProperties,
              userProperties)
        }
      }
      if (__ENV__ != AvoEnv.PROD) {
        val eventProperties = mapOf("ChannelName" to channelProperty.channelName,
            "ChannelID" to channelProperty.channelID,
            "LeaderID" to channelProperty.leaderID,
            "MembershipRole" to membershipRole.underlying)
        val userProperties = emptyMap<String, Any>()
        __LOGGER__("[avo] Event Sent: welcome_record Event Props: " + eventProperties + " User Props: " +
            userProperties)
      }
      val inspector = __INSPECTOR__
      if (inspector != null) {
        val eventProperties = mapOf("ChannelName" to channelProperty.channelName,
            "ChannelID" to channelProperty.channelID,
            "LeaderID" to channelProperty.leaderID,
            "MembershipRole" to membershipRole.underlying)
        try {
          // Looked up by reflection so that older Inspector versions without this method still load
          val trackSchemaMethod = inspector.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent",
              String::class.java, Map::class.java, String::class.java, String::class.java)
          // Needed so a non-public method can be invoked.
          trackSchemaMethod.isAccessible = true
          trackSchemaMethod.invoke(inspector, "welcome_record", eventProperties, "Q_KZ89QSW-",
              "712e007a6e40eea1564a47f5f76688e0b24ded5d755a2cbb39fa6dead11d3533")
        } catch (e: Exception) {
          __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
        }
      }
      val firebaseProperties = mapOf("ChannelName" to channelProperty.channelName,
          "ChannelID" to channelProperty.channelID,
          "LeaderID" to channelProperty.leaderID,
          "MembershipRole" to membershipRole.underlying)
      emptyMap<String, Any>()
      firebaseCustom.logEvent("welcome_record", firebaseProperties)
      val amplitudeProperties = mapOf("ChannelName" to channelProperty.channelName,
          "ChannelID" to channelProperty.channelID,
          "LeaderID" to channelProperty.leaderID,
          "MembershipRole" to membershipRole.underlying)
      emptyMap<String, Any>()
      amplitudeCustom.logEvent("welcome_record", amplitudeProperties)
    }

    public fun initAvo(
      env: AvoEnv,
      firebaseCustomDestination: ICustomDestination,
      amplitudeCustomDestination: ICustomDestination,
      strict: Boolean,
    ) {
      initAvoBase(env, firebaseCustomDestination, amplitudeCustomDestination, strict)
      try {
        // Throws ClassNotFoundException when the Inspector library is absent, which skips the
        // warning entirely.
        Class.forName("app.avo.inspector.AvoInspector")
        if (__ENV__ != AvoEnv.PROD) {
          // Outside PROD, strict mode turns the warning into an IllegalArgumentException. The
          // catch below handles only ClassNotFoundException, so this reaches the caller after
          // initAvoBase has already run.
          if (__STRICT__) {
            throw IllegalArgumentException("[Avo Strict Mode] You have Avo Inspector enabled and included in your project. You should use `initAvoWithInspector(...)` init method instead of `initAvo(...)` to utilize Avo Inspector.")
          }
          Log.e("AvoLogger",
              "You have Avo Inspector enabled and included in your project. You should use `initAvoWithInspector(...)` init method instead of `initAvo(...)` to utilize Avo Inspector..")
        }
      } catch (e: ClassNotFoundException) {
        // Avo Inspector is not on the classpath
      }
    }
  }
}
