package app.quiz

/**
 * Holds no state and declares no members.
 */
class ReferralRepository
