package co.prisator.channels

import co.prisator.channels.AvoEnv.PROD

interface Avo {

    /**
     * underlying is the string sent to the log, the inspector and both sinks. For example, VIDEO
     * is sent as "Video". The debugger instead receives toString(), which for these constants is
     * the name "VIDEO".
     */
    enum class PostType (val underlying: String) {
        PHOTO("Photo"),
        VIDEO("Video")
    }

    /**
     * Sinks receive the lowercase underlying value, e.g. "leader". UNKNOWN gives a role value for
     * cases that fit none of the others.
     */
    enum class MembershipRole (val underlying: String) {
        LEADER("leader"),
        ADMIN("admin"),
        SUBSCRIBER("subscriber"),
        OBSERVER("observer"),
        UNKNOWN("unknown")
    }

    /**
     * The companion implements Avo, so Avo itself can be passed wherever an Avo is expected. Every
     * tracking call is made through it.
     */
    companion object : Avo  {

        /**
         * Stays null unless set, and then the schema step in every event is skipped. Any object
         * works, because its method is found by name at call time.
         */
        var __INSPECTOR__: Any? = null

        /**
         * Receives the non-PROD event lines and the inspector-failure message. Replacing it
         * redirects both.
         */
        var __LOGGER__: (String) -> Unit = ::LoggerDefault

        fun postOpenVideo(channelProperty: Group.ChannelProperty, postId: String) {
            // In PROD this diagnostic block runs only when the mobile debugger is enabled. In any
            // other environment it always runs. The inspector and sink calls below do not depend
            // on it.
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                // The first two arguments identify this event. They are repeated unchanged in the
                // debugger post and the inspector call, so all three must be changed together.
                AvoInvoke.invoke(
                        "A0JLc-I34A",
                        "cee9c4d10a517b1ae98fa04f2c1dc182802048fb34541327efbb8820071a311e",
                        assertFails
                )


                // && binds tighter than ||. Outside PROD a debugger instance must be set. In PROD
                // the enabled check alone decides.
                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // Only PostId goes to the debugger. The channel fields are left out of this
                    // list even though the log and the sinks get them.
                    val debuggerProps = listOf(
                            mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    // Each collected assertion becomes a map of its class's simple name,
                    // propertyId and message, so the debugger can show which check failed on which
                    // property.
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("A0JLc-I34A", "post_open_video", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            // The console log is written only outside PROD.
            if(__ENV__ != PROD)
            {
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
                )
                val logSuperProps = mapOf<Any, Any>()
                // The maps print with Kotlin's toString, e.g. "Event Props: {ChannelName=…,
                // ChannelID=…, LeaderID=…, PostId=p1} User Props: {}". The user props map is
                // always empty here.
                __LOGGER__("[avo] Event Sent: post_open_video Event Props: $logProps User Props: $logSuperProps")
            }

            // Copied to a local because a mutable companion var cannot be smart-cast after the
            // null check. The local also keeps the check and the call on the same instance if the
            // field is reassigned in between.
            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
                )
                try
                {
                    // getDeclaredMethod looks only at methods declared on the inspector's own
                    // class, not inherited ones. The parameter types must match exactly: String,
                    // Map, String, String.
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    // Allows the call to succeed even if the method is not public.
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"post_open_video", trackSchemaProps, "A0JLc-I34A", "cee9c4d10a517b1ae98fa04f2c1dc182802048fb34541327efbb8820071a311e")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            // The Firebase and Amplitude calls run in every environment, including PROD, whatever
            // the debugger or inspector state. Both get the same four keys as the log line.
            firebaseCustom.logEvent("post_open_video", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
             ))
            amplitudeCustom.logEvent("post_open_video", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PostId" to postId
             ))
        }

        /**
         * Same sequence as postOpenVideo: diagnostics, the non-PROD log, the optional inspector,
         * then both sinks. Link is the only optional input.
         */
        fun postOpenLink(channelProperty: Group.ChannelProperty, link: String?, postId: String) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "-uqy7BRRqe",
                        "b664a8b35e2aeb4c7bd42b11471185e667bcd07b44ebbcb075a9648b54730bd4",
                        assertFails
                )


                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // link is nullable, and Kotlin's toString on a null link gives the string
                    // "null". The log and sinks get an actual null value under "Link".
                    val debuggerProps = listOf(
                            mapOf("id" to "-tJjRu9l4a", "name" to "Link", "value" to link.toString()),
                            mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("-uqy7BRRqe", "post_open_link", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                // Link may be null here. The map then holds a null value, which the log prints as
                // Link=null.
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: post_open_link Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"post_open_link", trackSchemaProps, "-uqy7BRRqe", "b664a8b35e2aeb4c7bd42b11471185e667bcd07b44ebbcb075a9648b54730bd4")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("post_open_link", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
             ))
            amplitudeCustom.logEvent("post_open_link", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "Link" to link,
                        "PostId" to postId
             ))
        }

        /**
         * Same sequence as postOpenVideo, with role and post type added. The caller must pass
         * non-null enum values.
         */
        fun postOpen(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole, postType: PostType, postId: String) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "bM-jiX7lnf",
                        "8828adbe526baa405424182a47e720813d54dad3d5333e189644b00c15dc9d0c",
                        assertFails
                )


                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // Both enums reach the debugger as constant names, e.g. "SUBSCRIBER" and
                    // "PHOTO". Everywhere else they are sent as underlying: "subscriber", "Photo".
                    val debuggerProps = listOf(
                            mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()),
                            mapOf("id" to "nyzQJurqk9", "name" to "PostType", "value" to postType.toString()),
                            mapOf("id" to "as6eGdwlv9", "name" to "PostId", "value" to postId))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("bM-jiX7lnf", "post_open", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                // Six keys, in the same order as the inspector and sink maps. Adding a property
                // means editing all four maps and the debugger list.
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: post_open Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"post_open", trackSchemaProps, "bM-jiX7lnf", "8828adbe526baa405424182a47e720813d54dad3d5333e189644b00c15dc9d0c")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("post_open", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
             ))
            amplitudeCustom.logEvent("post_open", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying,
                        "PostType" to postType.underlying,
                        "PostId" to postId
             ))
        }

        /**
         * Same sequence as postOpenVideo, with MembershipRole and no post id.
         */
        fun photoCommentPick(channelProperty: Group.ChannelProperty, membershipRole: MembershipRole) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "Ki7SEbP9Ck",
                        "4cdc5617f4cc79d7273917d3dcf4e9b1810f6c9159043187ade699a3a8831a73",
                        assertFails
                )


                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // Only MembershipRole goes to the debugger list. The channel fields are sent
                    // only to the log, the inspector and the sinks.
                    val debuggerProps = listOf(
                            mapOf("id" to "ui-INIzYqj", "name" to "MembershipRole", "value" to membershipRole.toString()))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("Ki7SEbP9Ck", "photo_comment_pick", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: photo_comment_pick Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"photo_comment_pick", trackSchemaProps, "Ki7SEbP9Ck", "4cdc5617f4cc79d7273917d3dcf4e9b1810f6c9159043187ade699a3a8831a73")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("photo_comment_pick", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
             ))
            amplitudeCustom.logEvent("photo_comment_pick", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "MembershipRole" to membershipRole.underlying
             ))
        }

        /**
         * Same sequence as postOpenVideo. pushType may be null, and each output handles that as
         * noted below.
         */
        fun notificationDelete(channelProperty: Group.ChannelProperty, pushType: PushType?) {
            if (__ENV__ != PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertFails = mutableListOf<AvoAssertMessage>()
                AvoInvoke.invoke(
                        "jUw1KdZY4",
                        "774dd5d6c89d5bd964504843365dd0ccc83deef4127d6a56b66f23cbbe33df45",
                        assertFails
                )


                if (__ENV__ != PROD && __MOBILE_DEBUGGER__ != null || __ENV__ == PROD && __MOBILE_DEBUGGER_ENABLED__())  {
                    // A null pushType shows as "null" here. The maps below use
                    // pushType?.underlying, which gives a real null value under "PushType".
                    val debuggerProps = listOf(
                            mapOf("id" to "OOuNcJjXaq", "name" to "PushType", "value" to pushType.toString()))
                    val debuggerUserProps = listOf<Map<String, String>>()
                    val debuggerAssertFails = assertFails.map {
                        mapOf(
                                "tag" to it.javaClass.simpleName,
                                "propertyId" to it.propertyId,
                                "message" to it.message
                        )
                    }

                    __MOBILE_DEBUGGER_POST_EVENT__("jUw1KdZY4", "notification_delete", debuggerAssertFails, debuggerProps, debuggerUserProps)
                }
            }

            if(__ENV__ != PROD)
            {
                // With a null pushType the key is still present, e.g. "PushType=null" in the log
                // line.
                val logProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
                )
                val logSuperProps = mapOf<Any, Any>()
                __LOGGER__("[avo] Event Sent: notification_delete Event Props: $logProps User Props: $logSuperProps")
            }

            val inspectorInstance = __INSPECTOR__
            if(inspectorInstance != null)
            {
                val trackSchemaProps = mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
                )
                try
                {
                    val method = inspectorInstance.javaClass.getDeclaredMethod("avoFunctionTrackSchemaFromEvent", String::class.java, Map::class.java, String::class.java, String::class.java)
                    method.isAccessible = true
                    method.invoke(inspectorInstance,"notification_delete", trackSchemaProps, "jUw1KdZY4", "774dd5d6c89d5bd964504843365dd0ccc83deef4127d6a56b66f23cbbe33df45")
                }
                catch(e: Exception)
                {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }
            firebaseCustom.logEvent("notification_delete", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
             ))
            amplitudeCustom.logEvent("notification_delete", mapOf(
                        "ChannelName" to channelProperty.channelName,
                        "ChannelID" to channelProperty.channelID,
                        "LeaderID" to channelProperty.leaderID,
                        "PushType" to pushType?.underlying
             ))
        }

    }
}
