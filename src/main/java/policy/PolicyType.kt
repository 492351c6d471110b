package policy

/** Which policy page the privacy/terms screen shows; passed by name. */
enum class PolicyType {
    TERMS,
    PRIVACY,
    AI_PRIVACY
}
