package co.prisator.channels

/**
 * The companion object implements the interface itself, so calls like Avo.replyPlay(...) need no
 * instance.
 */
interface Avo {
    companion object : Avo {
        /**
         * Typed as Any?, so any object may be set. It is reached only through reflection, and null
         * skips schema tracking entirely.
         */
        var __INSPECTOR__: Any? = null
        /**
         * Every non-PROD event line and the inspector-version warning go through this function. It
         * can be replaced to redirect or silence that output.
         */
        var __LOGGER__: (String) -> Unit = { log -> println(log) }
        override fun referralOfferClick(channelProperty: `Group`.ChannelProperty, referralPrompt: ReferralPrompt, referralCode: String) {
            // Validation always runs outside PROD. In PROD it runs only when the mobile debugger
            // is enabled, so normal production calls skip straight to logging and sending.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                // The list starts empty for each call and is read afterwards to build the "tag",
                // "propertyId" and "message" entries for the debugger.
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                AvoInvoke.invoke(
                    "GQWjHi5Ax",
                    "9a8f4aee4a8f87d5e16a8d969b4fd7a6030de2ee8716825259d225a7fae35777",
                    validationErrors
                )
                // The outer check already holds here. Outside PROD the event is posted only when
                // __MOBILE_DEBUGGER__ is non-null. In PROD it is posted only when
                // __MOBILE_DEBUGGER_ENABLED__() returns true.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // Only event-specific properties are listed here. The channel name, ID and
                    // leader ID go into the tracked maps but are never sent to the debugger.
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    // Kotlin's default enum toString() gives the constant name, so the debugger
                    // sees "BANNER" while the tracked properties carry underlying "Banner".
                    // Renaming a constant changes only the debugger value.
                    tmpRefDebugProperties.add(mapOf("id" to "gvVExcRitx", "name" to "ReferralPrompt", "value" to referralPrompt.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "b41YfbroIot", "name" to "ReferralCode", "value" to referralCode))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "GQWjHi5Ax",
                        "referral_offer_click",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            // This runs only outside PROD. User props are always an empty map, so the line always
            // ends in " User Props: {}".
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: referral_offer_click Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            // __INSPECTOR__ is read once into a local so that the null check and the reflective
            // call see the same object. This holds even if the var is reassigned in between.
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    // getDeclaredMethod finds only methods declared on the inspector's own class,
                    // not inherited ones. The parameter types must match exactly: String, Map,
                    // String, String. If nothing matches, a NoSuchMethodException is thrown and
                    // caught below.
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    // This lets the call reach the method even if it is not public. Without it,
                    // invoke can throw IllegalAccessException, which would land in the catch
                    // below.
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "referral_offer_click",
                        eventProperties,
                        "GQWjHi5Ax",
                        "9a8f4aee4a8f87d5e16a8d969b4fd7a6030de2ee8716825259d225a7fae35777"
                    )
                } catch (e: Exception) {
                    // Any Exception ends up here, including one thrown inside the inspector method
                    // itself, which invoke wraps in InvocationTargetException. The same message is
                    // logged in every case, and the event still goes to Firebase and Amplitude
                    // afterwards.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // Firebase and Amplitude each get their own freshly built map with the same keys and
            // values. Firebase is called first, so an exception there means Amplitude is never
            // called for this event.
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    // This runs in every environment, whatever the validation or inspector outcome
                    // was. Only the event parameters are sent.
                    firebaseCustom.logEvent(
                        "referral_offer_click",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    // This receives the same event name and parameters as Firebase. Keep the two
                    // maps in step when adding a property.
                    amplitudeCustom.logEvent(
                        "referral_offer_click",
                        eventParameters
                    )
                }
            }
        }

        override fun referralOfferShow(channelProperty: `Group`.ChannelProperty, referralPrompt: ReferralPrompt, referralCode: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                // The id and hash pair must be the same one passed to the debugger and the
                // inspector for this event. Otherwise validation and schema results are filed
                // under a different event.
                AvoInvoke.invoke(
                    "mfdCTCAz-c",
                    "463c9cdd7edab841142d51e57cf70e295142b784109a4c9436630b849da60a08",
                    validationErrors
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    tmpRefDebugProperties.add(mapOf("id" to "gvVExcRitx", "name" to "ReferralPrompt", "value" to referralPrompt.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "b41YfbroIot", "name" to "ReferralCode", "value" to referralCode))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "mfdCTCAz-c",
                        "referral_offer_show",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: referral_offer_show Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "ReferralPrompt" to referralPrompt.underlying,
                    "ReferralCode" to referralCode
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "referral_offer_show",
                        eventProperties,
                        "mfdCTCAz-c",
                        "463c9cdd7edab841142d51e57cf70e295142b784109a4c9436630b849da60a08"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    firebaseCustom.logEvent(
                        "referral_offer_show",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "ReferralPrompt" to referralPrompt.underlying,
                "ReferralCode" to referralCode
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    amplitudeCustom.logEvent(
                        "referral_offer_show",
                        eventParameters
                    )
                }
            }
        }

        /**
         * messageId and messageType may be null. Their map entries then hold null values, which is
         * what the logger, the inspector, Firebase and Amplitude receive.
         */
        override fun replyDelete(channelProperty: `Group`.ChannelProperty, messageId: String?, postId: String, replyId: String, membershipRole: MembershipRole, messageType: MessageType?, creatorId: String) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                AvoInvoke.invoke(
                    "PkMWFxx4mh",
                    "6ac87bd01b3300d43f04439fa4e4ab82f453a927c1f4e29d1a4a1859c1c74c86",
                    validationErrors
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    // messageId is nullable, and Kotlin's toString() on a null reference yields
                    // the text "null". The debugger then shows "null" while the tracked maps hold
                    // a real null.
                    tmpRefDebugProperties.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    tmpRefDebugProperties.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId))
                    tmpRefDebugProperties.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    // messageType may be null, and toString() then gives "null". When it is set,
                    // the debugger gets the constant name, not underlying.
                    tmpRefDebugProperties.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "0ONESR1i4", "name" to "CreatorId", "value" to creatorId))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "PkMWFxx4mh",
                        "reply_delete",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: reply_delete Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                // These keys and values must stay identical to the Firebase and Amplitude maps
                // below, since the inspector tracks the schema of the event actually sent.
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying,
                    "CreatorId" to creatorId
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "reply_delete",
                        eventProperties,
                        "PkMWFxx4mh",
                        "6ac87bd01b3300d43f04439fa4e4ab82f453a927c1f4e29d1a4a1859c1c74c86"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
                "CreatorId" to creatorId
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    firebaseCustom.logEvent(
                        "reply_delete",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying,
                "CreatorId" to creatorId
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    amplitudeCustom.logEvent(
                        "reply_delete",
                        eventParameters
                    )
                }
            }
        }

        /**
         * Five ids are nullable here (messageId, postId, replyId, messageType) against two in
         * replyDelete. This event also has no CreatorId.
         */
        override fun replyPlay(channelProperty: `Group`.ChannelProperty, messageId: String?, postId: String?, replyId: String?, membershipRole: MembershipRole, messageType: MessageType?) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val validationErrors: MutableList<AvoAssertMessage> = ArrayList()
                AvoInvoke.invoke(
                    "Dl0ek_Rawj",
                    "47c3a23f1798f5c3a9eb111afe6e52f9b22995463dda358bccd7841caf6a53e8",
                    validationErrors
                )
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    val tmpRefDebugProperties: MutableList<Map<String, Any?>> = ArrayList()
                    // In this event postId and replyId are nullable as well, unlike in
                    // replyDelete, so all three id fields may reach the debugger as the text
                    // "null".
                    tmpRefDebugProperties.add(mapOf("id" to "As2lpuCLuR", "name" to "MessageId", "value" to messageId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "3o2nLQPbk", "name" to "ReplyId", "value" to replyId.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    tmpRefDebugProperties.add(mapOf("id" to "dw9ebbkh53", "name" to "MessageType", "value" to messageType.toString()))
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        "Dl0ek_Rawj",
                        "reply_play",
                        validationErrors.map({ mapOf("tag" to it.javaClass.simpleName, "propertyId" to it.propertyId, "message" to it.message) }),
                        tmpRefDebugProperties,
                        emptyList()
                    )
                }
            }
            if (__ENV__ != AvoEnv.PROD) {
                __LOGGER__((("[avo] Event Sent: reply_play Event Props: " + mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying
                )) + " User Props: ") + emptyMap<String, Any?>())
            }
            val inspector = __INSPECTOR__
            if (inspector != null) {
                val eventProperties = mapOf(
                    "ChannelName" to channelProperty.channelName,
                    "ChannelID" to channelProperty.channelID,
                    "LeaderID" to channelProperty.leaderID,
                    "MessageId" to messageId,
                    "PostId" to postId,
                    "ReplyId" to replyId,
                    "MembershipRole" to membershipRole.underlying,
                    "MessageType" to messageType?.underlying
                )
                // Looked up reflectively; older inspector versions lack this method
                try {
                    val declaredMethod = inspector.javaClass.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(
                        inspector,
                        "reply_play",
                        eventProperties,
                        "Dl0ek_Rawj",
                        "47c3a23f1798f5c3a9eb111afe6e52f9b22995463dda358bccd7841caf6a53e8"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    firebaseCustom.logEvent(
                        "reply_play",
                        eventParameters
                    )
                }
            }
            mapOf(
                "ChannelName" to channelProperty.channelName,
                "ChannelID" to channelProperty.channelID,
                "LeaderID" to channelProperty.leaderID,
                "MessageId" to messageId,
                "PostId" to postId,
                "ReplyId" to replyId,
                "MembershipRole" to membershipRole.underlying,
                "MessageType" to messageType?.underlying
            ).let { eventParameters ->
                emptyMap<String, Any?>().let {
                    amplitudeCustom.logEvent(
                        "reply_play",
                        eventParameters
                    )
                }
            }
        }
    }

    /**
     * underlying is the value written to the event properties. Changing it changes what the
     * analytics sinks receive, while the debugger keeps showing the constant name.
     */
    enum class MessageType(val underlying: String) {
        VIDEO("Video"),
        AUDIO("Audio"),
        PHOTO("Photo"),
        ;
    }

    /**
     * underlying is sent as "ReferralPrompt". The debugger instead sees the constant name through
     * toString().
     */
    enum class ReferralPrompt(val underlying: String) {
        BANNER("Banner"),
        MENU("Menu"),
        ;
    }

    /**
     * These values are lower case, unlike MessageType and ReferralPrompt. The tracked strings are
     * taken exactly as written here, with no case conversion.
     */
    enum class MembershipRole(val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown"),
        ;
    }
}
