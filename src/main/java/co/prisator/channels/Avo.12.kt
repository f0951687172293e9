package co.prisator.channels

@Suppress("ktlint")
interface Avo {

    /**
     * underlying holds the string that is sent. The constant name differs in case, e.g. VIDEO is
     * sent as "Video".
     */
    enum class MessageType(val underlying : String) {

			VIDEO("Video"),
			AUDIO("Audio"),
			PHOTO("Photo");
    }

    /**
     * Sent values are lower case, e.g. ADMIN is sent as "admin". UNKNOWN is sent as "unknown",
     * like any other role.
     */
    enum class MembershipRole(val underlying : String) {

			LEADER("leader"),
			ADMIN("admin"),
			SUBSCRIBER("subscriber"),
			OBSERVER("observer"),
			UNKNOWN("unknown");
    }

    /**
     * Because the companion implements Avo, every tracking call is made as
     * Avo.questionCreate(...), with no instance to construct or pass around.
     */
    companion object : Avo {

        /**
         * Typed Any? so no inspector class is needed at compile time. The method to call is looked
         * up by name at each event.
         */
        var __INSPECTOR__: Any? = null


        /**
         * Replace this to redirect the non-PROD "Event Sent" lines and the inspector failure
         * message. The default prints to standard output.
         */
        var __LOGGER__: ((String) -> Unit) = { message -> println(message) }

        /**
         * Sends question_comment_record with the three channel fields plus the arguments. A null
         * messageType or questionId is sent as a null property value, not left out.
         */
        fun questionCommentRecord(
            channelProperty: Avo.Group.ChannelProperty,
            messageType: Avo.MessageType?,
            questionId: String?,
            membershipRole: Avo.MembershipRole,
        ) {
            // Assertions run in every non-PROD build. In PROD they run only while the mobile
            // debugger is enabled, so by default PROD skips this whole block.
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()
                
				// The id and hash pair passed here is passed again to the inspector below for the
				// same event. assertList is read only after this call returns.
				AvoInvoke.invoke("D4NL6fs3ha", "a4b0ea453925852205e6caa67cb2d28836dc8f11791c3939ae38564cae802238", assertList)

                // The debugger gets a report in two cases: outside PROD when a debugger object is
                // set, or in PROD when the enabled check passes. Outside PROD with no debugger
                // object, the assertions above still run but their results are dropped.
                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()
                    
						// Kotlin's toString() on a nullable enum gives the constant name or the
						// text "null". MessageType.VIDEO shows here as "VIDEO" but is sent below
						// as "Video", and a null shows as "null" but is sent as a null value.
						values.add(mapOf(
                        "id" to "dw9ebbkh53",
                        "name" to "MessageType",
                        "value" to messageType.toString()))
					values.add(mapOf(
                        "id" to "lkRGt24JDV",
                        "name" to "QuestionId",
                        "value" to questionId.toString()))
					values.add(mapOf(
                        "id" to "ui-INIzYqj",
                        "name" to "MembershipRole",
                        "value" to membershipRole.toString()))
					

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    // The tag is the runtime simple class name of each assertion result, so the
                    // debugger groups results by that class.
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    // Uses the same event id and snake_case name as the inspector call below, so
                    // reports from one call line up.
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "D4NL6fs3ha",
                        functionName = "question_comment_record",
                        functionAssertions = assertLogMap,
                        functionValues = values,
                        functionStreams = streams
                    )
                }
            }

            // The console line is written only outside PROD. userProps is always empty for this
            // event.
            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"MessageType" to messageType?.underlying,
				"QuestionId" to questionId,
				"MembershipRole" to membershipRole.underlying)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_comment_record Event Props: $eventProps User Props: $userProps")
            }

            // The props are rebuilt here instead of reusing eventProps, because that map exists
            // only outside PROD. When no inspector is set, this whole step is skipped.
            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()
                
                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				props["MessageType"] = messageType?.underlying
				props["QuestionId"] = questionId
				props["MembershipRole"] = membershipRole.underlying
				
                try {
                    // getDeclaredMethod searches only the inspector's own class, not its
                    // superclasses, and needs these four parameter types exactly. If the method is
                    // absent, NoSuchMethodException is thrown and caught below.
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    // Lets invoke reach a non-public method. Without it, invoke throws
                    // IllegalAccessException and the step is only logged.
                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_comment_record",
                        props,
                        "D4NL6fs3ha",
                        "a4b0ea453925852205e6caa67cb2d28836dc8f11791c3939ae38564cae802238"
                    )
                } catch (e: Exception) {
                    // Every Exception ends here, including one raised inside the invoked method
                    // itself (wrapped in InvocationTargetException), so this message alone does
                    // not show a version mismatch. Nothing is rethrown, and the sends below still
                    // run.
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }


            
            // Runs in every environment, after the debugger and inspector steps. An Exception in
            // the inspector step cannot skip it, because that step catches Exception.
            run {
                val firebaseProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"MessageType" to messageType?.underlying,
				"QuestionId" to questionId,
				"MembershipRole" to membershipRole.underlying
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_comment_record", firebaseProps)
            }

            
            // Holds the same keys and values as the previous map. Keep the two maps in step when a
            // property is added or removed.
            run {
                val amplitudeProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"MessageType" to messageType?.underlying,
				"QuestionId" to questionId,
				"MembershipRole" to membershipRole.underlying
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(
                    
                        )

                Avo.amplitudeCustom.logEvent("question_comment_record", amplitudeProps)
            }
            
        }
        /**
         * Sends question_create. A null questionId appears as "null" among the debugger values but
         * is sent as a null property.
         */
        fun questionCreate(
            channelProperty: Avo.Group.ChannelProperty,
            questionId: String?,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()
                
				AvoInvoke.invoke("LDMz9WOKdY", "a60cd868251241ae9e0de0e248fac90d4b507a60bebf86db41f557807b0938f6", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()
                    
						values.add(mapOf(
                        "id" to "lkRGt24JDV",
                        "name" to "QuestionId",
                        "value" to questionId.toString()))
					

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "LDMz9WOKdY",
                        functionName = "question_create",
                        functionAssertions = assertLogMap,
                        functionValues = values,
                        functionStreams = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"QuestionId" to questionId)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_create Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()
                
                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				props["QuestionId"] = questionId
				
                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_create",
                        props,
                        "LDMz9WOKdY",
                        "a60cd868251241ae9e0de0e248fac90d4b507a60bebf86db41f557807b0938f6"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }


            
            run {
                val firebaseProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"QuestionId" to questionId
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_create", firebaseProps)
            }

            
            run {
                val amplitudeProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"QuestionId" to questionId
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(
                    
                        )

                Avo.amplitudeCustom.logEvent("question_create", amplitudeProps)
            }
            
        }
        /**
         * Only the three channel fields are sent, so the debugger values list stays empty for this
         * event.
         */
        fun questionTabClick(
            channelProperty: Avo.Group.ChannelProperty,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()
                
				AvoInvoke.invoke("A4dVRyWzm", "1959e801d0a72d80547a19cd642f97551b274331eb77744f76fba5ecf64ed801", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()
                    
					

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "A4dVRyWzm",
                        functionName = "question_tab_click",
                        functionAssertions = assertLogMap,
                        functionValues = values,
                        functionStreams = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_tab_click Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()
                
                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				
                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_tab_click",
                        props,
                        "A4dVRyWzm",
                        "1959e801d0a72d80547a19cd642f97551b274331eb77744f76fba5ecf64ed801"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }


            
            run {
                val firebaseProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_tab_click", firebaseProps)
            }

            
            run {
                val amplitudeProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(
                    
                        )

                Avo.amplitudeCustom.logEvent("question_tab_click", amplitudeProps)
            }
            
        }
        /**
         * Same shape as questionTabClick: only the channel fields are sent, and the debugger
         * values list is empty.
         */
        fun questionTabSeen(
            channelProperty: Avo.Group.ChannelProperty,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()
                
				AvoInvoke.invoke("8C7fxXOz90", "a6384e48142172fdbb7cbe76f77127a8334867357c73b3dc3afadb052b4099d7", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()
                    
					

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "8C7fxXOz90",
                        functionName = "question_tab_seen",
                        functionAssertions = assertLogMap,
                        functionValues = values,
                        functionStreams = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: question_tab_seen Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()
                
                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				
                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "question_tab_seen",
                        props,
                        "8C7fxXOz90",
                        "a6384e48142172fdbb7cbe76f77127a8334867357c73b3dc3afadb052b4099d7"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }


            
            run {
                val firebaseProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("question_tab_seen", firebaseProps)
            }

            
            run {
                val amplitudeProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(
                    
                        )

                Avo.amplitudeCustom.logEvent("question_tab_seen", amplitudeProps)
            }
            
        }
        /**
         * message and videoContext are non-null and go to the debugger unchanged. messageId and
         * messageType may be null and follow the same toString versus underlying split as in
         * questionCommentRecord.
         */
        fun recordingError(
            channelProperty: Avo.Group.ChannelProperty,
            message: String,
            videoContext: String,
            messageId: String?,
            messageType: Avo.MessageType?,
        ) {
            if (__ENV__ != AvoEnv.PROD || __MOBILE_DEBUGGER_ENABLED__()) {
                val assertList = mutableListOf<AvoAssertMessage>()
                
				AvoInvoke.invoke("eL3QZHons_", "235d435416540a359a717bb3d7027b9801fa1aa246d85ddad1bb7291b8b30869", assertList)

                if ((__ENV__ != AvoEnv.PROD && __MOBILE_DEBUGGER__ != null) || (__ENV__ == AvoEnv.PROD && __MOBILE_DEBUGGER_ENABLED__())) {
                    // values
                    val values = mutableListOf<Map<String, *>>()
                    
						// The value is passed as given, without toString(), because the parameter
						// cannot be null.
						values.add(mapOf(
                        "id" to "pnmsE5ioic",
                        "name" to "Message",
                        "value" to message))
					values.add(mapOf(
                        "id" to "hk20zWX2sj",
                        "name" to "VideoContext",
                        "value" to videoContext))
					values.add(mapOf(
                        "id" to "As2lpuCLuR",
                        "name" to "MessageId",
                        "value" to messageId.toString()))
					// Uses the same property id as MessageType in questionCommentRecord, just as
					// QuestionId uses one id across the question events.
					values.add(mapOf(
                        "id" to "dw9ebbkh53",
                        "name" to "MessageType",
                        "value" to messageType.toString()))
					

                    // streams
                    val streams = emptyList<String>()
                    // assert
                    val assertLogMap = mutableListOf<Map<String, *>>()
                    assertList.forEach { result ->
                        assertLogMap.add(mapOf(
                            "tag" to result::class.java.simpleName,
                            "propertyId" to result.propertyId,
                            "message" to result.message
                            ))
                    }
                    __MOBILE_DEBUGGER_POST_EVENT__(
                        eventId = "eL3QZHons_",
                        functionName = "recording_error",
                        functionAssertions = assertLogMap,
                        functionValues = values,
                        functionStreams = streams
                    )
                }
            }

            if (__ENV__ != AvoEnv.PROD) {
                val eventProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"Message" to message,
				"VideoContext" to videoContext,
				"MessageId" to messageId,
				"MessageType" to messageType?.underlying)

                val userProps = mutableMapOf<String, Any>(
                    )

                __LOGGER__("[avo] Event Sent: recording_error Event Props: $eventProps User Props: $userProps")
            }

            __INSPECTOR__?.let { inspector ->
                val props = mutableMapOf<String, Any?>()
                
                props["ChannelName"] = channelProperty.channelName
				props["ChannelID"] = channelProperty.channelID
				props["LeaderID"] = channelProperty.leaderID
				props["Message"] = message
				props["VideoContext"] = videoContext
				props["MessageId"] = messageId
				props["MessageType"] = messageType?.underlying
				
                try {
                    val method = inspector::class.java.getDeclaredMethod(
                        "avoFunctionTrackSchemaFromEvent",
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )

                    method.isAccessible = true

                    method.invoke(
                        inspector,
                        "recording_error",
                        props,
                        "eL3QZHons_",
                        "235d435416540a359a717bb3d7027b9801fa1aa246d85ddad1bb7291b8b30869"
                    )
                } catch (e: Exception) {
                    __LOGGER__("Included Avo Inspector version does not support the latest features used in Avo functions. Please update your Avo Inspector to the latest version.")
                }
            }


            
            run {
                val firebaseProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"Message" to message,
				"VideoContext" to videoContext,
				"MessageId" to messageId,
				"MessageType" to messageType?.underlying
                    )

                val firebaseUserProps = mapOf<String, Any>(
                    )

                Avo.firebaseCustom.logEvent("recording_error", firebaseProps)
            }

            
            run {
                val amplitudeProps = mapOf<String, Any?>(
                    
				"ChannelName" to channelProperty.channelName,
				"ChannelID" to channelProperty.channelID,
				"LeaderID" to channelProperty.leaderID,
				"Message" to message,
				"VideoContext" to videoContext,
				"MessageId" to messageId,
				"MessageType" to messageType?.underlying
                    ) 

                val amplitudeUserProps = mapOf<String, Any>(
                    
                        )

                Avo.amplitudeCustom.logEvent("recording_error", amplitudeProps)
            }
            
        }
    }


}
