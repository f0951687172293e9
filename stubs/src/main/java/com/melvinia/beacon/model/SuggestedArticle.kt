// Stand-in for the support-chat SDK's suggested article (com.melvinia.beacon.model.SuggestedArticle), which no registry
// serves; the code names it only as a type.
package com.melvinia.beacon.model

class SuggestedArticle
