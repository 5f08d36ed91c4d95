// Stand-in for the Xunyi media engine SDK's entities (not served here).
package cn.chw.SDK.Entity

enum class PocPriorityLevel { AutoAnswer, Reject }

enum class VEUserType { Moblie3g }
