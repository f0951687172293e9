// Stand-in for the support-chat SDK's user type (com.melvinia.beacon.model.BeaconUser), which no registry serves;
// the code names it only as a type.
package com.melvinia.beacon.model

class BeaconUser
